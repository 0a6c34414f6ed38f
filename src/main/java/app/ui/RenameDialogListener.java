/*
 * Click listener for the rename dialog's confirm action. The constructor captures the owning
 * RenameDialog, two TextInputLayout and EditText pairs and the AlertDialog. onClick passes all of
 * them, plus the clicked view, to the static RenameDialog.onConfirmClicked. Keeping them as fields
 * gives that handler the same views that existed when the listener was attached.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

public final class RenameDialogListener implements android.view.View.OnClickListener {

    public final RenameDialog owner;
    
    public final TextInputLayout firstLayout;
    
    public final EditText firstField;
    
    public final TextInputLayout secondLayout;
    
    public final EditText secondField;
    
    public final AlertDialog dialog;

    public RenameDialogListener(RenameDialog owner, TextInputLayout firstLayout, EditText firstField,
                         TextInputLayout secondLayout, EditText secondField, AlertDialog dialog) {
        this.owner = owner;
        this.firstLayout = firstLayout;
        this.firstField = firstField;
        this.secondLayout = secondLayout;
        this.secondField = secondField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RenameDialog.onConfirmClicked(owner, firstLayout, firstField, secondLayout, secondField, dialog, view);
    }
}
