/*
 * Holds a layout's views for a data-binding object without variables: an image view, a PDFView and
 * a text view, forwarded to the superclass. A dirty flag under the object's lock is shared by the
 * remaining methods. invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings resets it without writing to views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import com.github.barteksc.pdfviewer.PDFView;

public class ActivityPdfResultBindingImpl extends ActivityPdfResultBinding  {

    // layout view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three entries, indexed 1 to 3. The constructor does not look them up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPdfResultBack, 1);
        sViewsWithIds.put(R.id.tvRename, 2);
        sViewsWithIds.put(R.id.pdfView, 3);
    }
    /**
     * Forwards views in argument order. For example, pdfView is second here but index 3 above.
     */
    public ActivityPdfResultBindingImpl(DataBindingComponent bindingComponent, View root
            , ImageView ivBack
            , PDFView pdfView
            , TextView tvRename
            ) {
        super(bindingComponent, root, ivBack, pdfView, tvRename);
    }

    /**
     * Writes 0x1 under the lock, then requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Nonzero flag gives true, and 0 gives false, read under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports it as set without storing it.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        final boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false, because no fields are observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flag without touching any view.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
