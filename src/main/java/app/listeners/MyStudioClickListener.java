/*
 * Forwards each click to MyStudio.onDoneClick. It passes the activity bound at construction and
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import com.renberen.mp3editor.activity.MyStudio;

public final class MyStudioClickListener implements View.OnClickListener {
    public final MyStudio activity;

    public MyStudioClickListener(MyStudio activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyStudio.onDoneClick(activity, view);
    }
}
