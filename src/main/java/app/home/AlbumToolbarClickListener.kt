/*
 * Handles the album toolbar buttons of an AlbumFragment, with type choosing between the
 * selection-mode toggle and the select-all toggle. The fragment's isLoaded flag marks selection
 * mode and selectAll marks the select-all state; both are read and flipped here, and
 * applySelectState runs after selectAll changes. Entering selection mode shows the bottom popup
 * and makes the tabs unclickable. Leaving it clears selectAll, dismisses the popup, makes the tabs
 * clickable again and restores the buttons. Either way, the current page's adapter then redraws
 * its check boxes to match isLoaded.
 */
package app.home

import android.view.Gravity
import android.view.View
import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.activity.BlackAlbumActivity
import com.norrotro.honji.fragment.AlbumFragment
import app.album2.MediaGridFragment as AllFragment
import app.album2.ImageGridFragment as PhotoFragment
import app.album2.VideoGridFragment as VideoFragment
import com.norrotro.honji.gimbal.R

// type 0 toggles selection mode, any other type toggles "select all"
class AlbumToolbarClickListener(
    private val fragment: AlbumFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // isLoaded acts as the selection-mode flag: false here means the fragment is
                // entering selection mode.
                if (!fragment.isLoaded) {
                    fragment.isLoaded = true
                    val popup = fragment.popupState
                    val binding = fragment.binding
                    popup.popupWindow.setAnimationStyle(R.style.album_delete_file_dialog_style)
                    // The popup is anchored to the select button's window and placed at the bottom
                    // with no offset.
                    popup.popupWindow.showAtLocation(binding.selectButton, Gravity.BOTTOM, 0, 0)
                    x_2.W(false, binding.tabLayout)
                    fragment.setTabsClickable(false)
                    fragment.binding.manageButton.setVisibility(View.INVISIBLE)
                    fragment.binding.selectAllButton.setVisibility(View.VISIBLE)
                    fragment.binding.selectButton.setText(R.string.取消)
                } else {
                    // Leaving selection mode also resets selectAll and reapplies the select state
                    // before the check boxes are hidden.
                    fragment.isLoaded = false
                    fragment.selectAll = false
                    fragment.applySelectState()
                    val popup = fragment.popupState
                    popup.popupWindow.dismiss()
                    val binding = fragment.binding
                    x_2.W(true, binding.tabLayout)
                    fragment.setTabsClickable(true)
                    fragment.binding.manageButton.setVisibility(View.VISIBLE)
                    fragment.binding.selectAllButton.setText(R.string.全选)
                    fragment.binding.selectAllButton.setVisibility(View.GONE)
                    fragment.binding.selectButton.setText(R.string.选择)
                }

                val callback = fragment.callback
                if (callback != null) {
                    // The callback must be a BlackAlbumActivity, since the cast throws for any
                    // other type; its back button is hidden while selecting and shown otherwise.
                    val activity = callback as BlackAlbumActivity
                    activity.binding.backButton.setVisibility(if (fragment.isLoaded) View.GONE else View.VISIBLE)
                }

                // Show or hide the check boxes of the page currently shown
                fragment.currentFragment?.let { current ->
                    when (current) {
                        is AllFragment -> {
                            val show = fragment.isLoaded
                            current.adapter?.apply {
                                // Setting the flag alone does not redraw; notifyDataSetChanged
                                // rebinds every cell so the check boxes appear or disappear.
                                showCheckBoxes = show
                                notifyDataSetChanged()
                            }
                        }
                        is PhotoFragment -> {
                            val show = fragment.isLoaded
                            current.adapter?.apply {
                                // Both mode branches assign the same value, so the check boxes
                                // follow isLoaded whatever the mode is.
                                when (mode) {
                                    0 -> showCheckBoxes = show
                                    else -> showCheckBoxes = show
                                }
                                notifyDataSetChanged()
                            }
                        }
                        is VideoFragment -> {
                            val show = fragment.isLoaded
                            current.adapter?.apply {
                                when (mode) {
                                    0 -> showCheckBoxes = show
                                    else -> showCheckBoxes = show
                                }
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            else -> {
                // Flips selectAll and the button label together, then applies the new state so the
                // page's selection matches the label.
                if (!fragment.selectAll) {
                    fragment.selectAll = true
                    fragment.binding.selectAllButton.setText(R.string.取消全选)
                } else {
                    fragment.selectAll = false
                    fragment.binding.selectAllButton.setText(R.string.全选)
                }
                fragment.applySelectState()
            }
        }
    }
}
