package ae.symeria.dialogues;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments. T names the listener type the dialog reports to; each
 * subclass builds its own dialog in onCreateDialog.
 */
public abstract class BaseDialogFragment<T> extends DialogFragment {
}
