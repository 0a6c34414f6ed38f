/*
 * Runs the app in Robolectric to show and record its main screen and menus instead of asserting
 * anything. Native graphics mode makes draw produce real pixels for the saved picture; the
 * settings menu is read after a click on the settings button, and a separately built
 * AdvancedFeatures screen is printed last.
 */
package com.renberen.mp3editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberen.mp3editor.activity.AdvancedFeatures;
import com.renberen.mp3editor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (./app.sh start): launches MainActivity, prints the texts on its screen and
 * saves a picture of it as target/main-screen.png, then prints its settings menu and the advanced
 * features menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup takes the activity through create, start and resume, so its views exist before
        // they are printed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("MainActivity: " + activity.getTitle());
        print(root);
        // Views need a measure and layout pass at a fixed size before draw can fill the 480 by 800
        // bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the stream even when
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");

        activity.findViewById(R.id.btn_settings).performClick();
        System.out.println("Settings menu:");
        // The menu is read from the activity's settingsMenu field after the click, and items print
        // in menu order.
        Menu menu = activity.settingsMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  [" + menu.getItem(i).getTitle() + "]");
        }
        AdvancedFeatures advanced = Robolectric.buildActivity(AdvancedFeatures.class).setup().get();
        System.out.println("AdvancedFeatures (the \"" + activity.getString(R.string.title_advanced_features) + "\" tile):");
        print(advanced.findViewById(android.R.id.content));
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped together with all its
     * children. Only TextViews with non-empty text are printed, which includes buttons, since
     * Button extends TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
