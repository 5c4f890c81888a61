/*
 * Concrete binding for the file-name dialog. The constructor looks up each view in the given root
 * by id, so a root without one of these ids leaves that field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;

/**
 * Binding of dialog_file_name, a layout without variables: the name field, cancel and confirm.
 */
public class DialogFileNameBinding extends ViewDataBinding {

    public final EditText etName;
    public final TextView ivCancel;
    public final TextView ivConfirm;

    public DialogFileNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        etName = root.findViewById(R.id.etName);
        // ivCancel and ivConfirm are TextViews despite the iv prefix.
        ivCancel = root.findViewById(R.id.ivCancel);
        ivConfirm = root.findViewById(R.id.ivConfirm);
    }
}
