/*
 * Deletes the media items selected in whichever album page is showing, in two passes chosen by
 * confirmDelete. Pass 0 checks the shared AlbumCache list that matches the page type for any
 * selected item. It shows a ConfirmDeleteDialog stored on the fragment only when one is found, and
 * gives the dialog a new handler with confirmDelete 1 as its callback. Pass 1 walks the page
 * adapter's own item list and deletes each selected file from disk, dropping it from the list and
 * the grid. Files it cannot delete are queued as media Uris, and at the end the deleted items are
 * pruned from AlbumCache.
 */
package app.home

import android.net.Uri
import app.album.AlbumCache
import com.norrotro.honji.fragment.AlbumFragment
import app.album2.MediaGridFragment as AllFragment
import app.album2.ImageGridFragment as PhotoFragment
import app.album2.VideoGridFragment as VideoFragment
import com.norrotro.honji.model.AlbumBean
import app.dialog.ConfirmDeleteDialog
import app.cast.parcel.Asserts

// confirmDelete 0 opens the confirmation dialog, any other value deletes the selected items
class AlbumDeleteHandler(
    private val fragment: AlbumFragment,
    private val confirmDelete: Int
) {

    /**
     * Both branches dispatch on the runtime type of fragment.currentFragment, so a page that is
     * none of the three grid types does nothing to the selection.
     */
    fun handle() {
        when (confirmDelete) {
            0 -> {
                // The new dialog replaces any earlier one on fragment.listener, and the two !!
                // dereferences below rely on this assignment having just happened.
                fragment.listener = ConfirmDeleteDialog(fragment.requireContext())
                val current = fragment.currentFragment
                // Stays false when the cached list is empty or has no selected entry; that case
                // skips the dialog entirely.
                var isSelect = false
                when (current) {
                    is AllFragment -> {
                        // Only the cache list for the current page type is read, and the loop
                        // keeps scanning after the first hit without changing the result.
                        for (item in AlbumCache.allItems as ArrayList<AlbumBean>) {
                            if (item.isSelect) {
                                isSelect = true
                            }
                        }
                    }
                    is PhotoFragment -> {
                        for (item in AlbumCache.photoItems as ArrayList<AlbumBean>) {
                            if (item.isSelect) {
                                isSelect = true
                            }
                        }
                    }
                    is VideoFragment -> {
                        for (item in AlbumCache.videoItems as ArrayList<AlbumBean>) {
                            if (item.isSelect) {
                                isSelect = true
                            }
                        }
                    }
                }
                if (isSelect) {
                    fragment.listener!!.show()
                }
                // Hands the dialog a second handler in deletion mode (confirmDelete 1) for the
                // same fragment; it is attached whether or not the dialog was shown.
                fragment.listener!!.callback = AlbumDeleteHandler(fragment, 1)
            }

            else -> {
                // Any value other than 0 deletes, and nothing happens when no page is current.
                fragment.currentFragment?.let { current ->
                    when (current) {
                        is AllFragment -> {
                            val deletedFileItems = ArrayList<AlbumBean>()
                            // Removal goes through this iterator over the adapter's list itself,
                            // so items are dropped in place during the loop without a
                            // ConcurrentModificationException.
                            val iterator = (current.adapter!!.items as ArrayList<AlbumBean>).iterator()
                            val uris = mutableListOf<Uri>()
                            val context = current.requireContext()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.isSelect) {
                                    // The index is taken before removal, so it is the item's
                                    // current grid position; e.g. with items [a, b, c] and a and c
                                    // selected, a is removed at 0, then c is found at 1 in [b, c]
                                    // and removed at 1.
                                    val position = current.adapter!!.items.indexOf(item)

                                    // A null file counts as not deleted, as does delete()
                                    // returning false; either way the item stays in the list and
                                    // falls to the Uri branch.
                                    val isDelete = item.file?.delete() ?: false
                                    if (isDelete) {
                                        deletedFileItems.add(item)
                                        iterator.remove()
                                        current.adapter?.notifyItemRemoved(position)
                                    } else {
                                        // Files that could not be deleted directly are removed through their media Uri
                                        if (item.viewType != 2 && item.file != null) {
                                            val uri = Asserts.getMediaUri(context, item.file.absolutePath)
                                            uri?.let { uris.add(it) }
                                        }
                                    }
                                }
                            }

                            // All collected Uris go out in one call after the loop, and only when
                            // at least one was found.
                            if (uris.isNotEmpty()) {
                                Asserts.deleteUris(context, null, uris)
                            }
                            // Only items whose direct file delete succeeded are passed; items
                            // queued by Uri remain in both the adapter list and the cache at this
                            // point.
                            AlbumCache.removeMissing(deletedFileItems)
                        }
                        is PhotoFragment -> {
                            // Same deletion pass as the all-media page, applied to the photo
                            // page's adapter list.
                            val deletedFileItems = ArrayList<AlbumBean>()
                            val iterator = (current.adapter!!.items as ArrayList<AlbumBean>).iterator()
                            val uris = mutableListOf<Uri>()
                            val context = current.requireContext()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.isSelect) {
                                    val position = current.adapter!!.items.indexOf(item)

                                    val isDelete = item.file?.delete() ?: false
                                    if (isDelete) {
                                        deletedFileItems.add(item)
                                        iterator.remove()
                                        current.adapter?.notifyItemRemoved(position)
                                    } else {
                                        if (item.viewType != 2 && item.file != null) {
                                            val uri = Asserts.getMediaUri(context, item.file.absolutePath)
                                            uri?.let { uris.add(it) }
                                        }
                                    }
                                }
                            }

                            if (uris.isNotEmpty()) {
                                Asserts.deleteUris(context, null, uris)
                            }
                            AlbumCache.removeMissing(deletedFileItems)
                        }
                        is VideoFragment -> {
                            // Same deletion pass again, applied to the video page's adapter list.
                            val deletedFileItems = ArrayList<AlbumBean>()
                            val iterator = (current.adapter!!.items as ArrayList<AlbumBean>).iterator()
                            val uris = mutableListOf<Uri>()
                            val context = current.requireContext()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.isSelect) {
                                    val position = current.adapter!!.items.indexOf(item)

                                    val isDelete = item.file?.delete() ?: false
                                    if (isDelete) {
                                        deletedFileItems.add(item)
                                        iterator.remove()
                                        current.adapter?.notifyItemRemoved(position)
                                    } else {
                                        if (item.viewType != 2 && item.file != null) {
                                            val uri = Asserts.getMediaUri(context, item.file.absolutePath)
                                            uri?.let { uris.add(it) }
                                        }
                                    }
                                }
                            }

                            if (uris.isNotEmpty()) {
                                Asserts.deleteUris(context, null, uris)
                            }
                            AlbumCache.removeMissing(deletedFileItems)
                        }
                    }
                }
            }
        }
    }
}
