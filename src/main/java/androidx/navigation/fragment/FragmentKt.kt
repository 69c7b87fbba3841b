/*
 * Resolves the NavController that governs a fragment by walking up its ancestor chain. At each
 * level it checks the fragment itself and then the primary fragment reported by its parent
 * manager. Only after passing the top of the chain does it fall back to views.
 */
package androidx.navigation.fragment

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

// Looks up the NavController from the nearest NavHostFragment, then from this fragment's view or its dialog's decor view
fun Fragment.a(): NavController {
    var fragment: Fragment? = this
    while (true) {
        if (fragment is NavHostFragment) {
            return fragment.b as NavController
        }
        // fragment is never null here, because a null parent ends the loop through a return or the
        // throw below.
        val primaryNavFragment = fragment!!.getParentFragmentManager()
            .x
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.b as NavController
        }
        fragment = fragment.getParentFragment()
        if (fragment == null) {
            // Uses the receiver's own view, not an ancestor's, since fragment is already null at
            // this point.
            val view: View? = getView()
            if (view != null) {
                return Navigation.findNavController(view)
            }
            val dialog = this as? DialogFragment
            val dialogView: View? = if (dialog != null) {
                val dialogIntance: Dialog? = dialog.getDialog()
                if (dialogIntance != null) {
                    val window = dialogIntance.getWindow()
                    if (window != null) {
                        window.getDecorView()
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            if (dialogView != null) {
                return Navigation.findNavController(dialogView)
            } else {
                // Reached when no ancestor is a NavHostFragment and neither a view nor a dialog
                // window is available.
                throw IllegalStateException("Fragment ".toString() + this + " does not have a NavController set")
            }
        }
    }
}
