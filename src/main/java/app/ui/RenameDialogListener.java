package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the rename dialog's fields and layouts, fixed at construction, so onConfirmClicked can
 * read them when the click arrives.
 */
public final class RenameDialogListener implements android.view.View.OnClickListener {

    public final RenameDialog owner;
    
    public final TextInputLayout titleLayout;
    
    public final EditText titleField;
    
    public final TextInputLayout nameLayout;
    
    public final EditText nameField;
    
    public final AlertDialog dialog;

    public RenameDialogListener(RenameDialog owner, TextInputLayout titleLayout, EditText titleField,
                         TextInputLayout nameLayout, EditText nameField, AlertDialog dialog) {
        this.owner = owner;
        this.titleLayout = titleLayout;
        this.titleField = titleField;
        this.nameLayout = nameLayout;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is passed along as the last argument.
        RenameDialog.onConfirmClicked(owner, titleLayout, titleField, nameLayout, nameField, dialog, it);
    }
}
