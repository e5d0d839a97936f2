/*
 * Shows the videos from AlbumCache.videoItems as a three-column grid, with the empty view shown
 * when the list is empty. The flow matches the photo grid. onCreateView inflates PanoramaDialog,
 * and onViewCreated sets the layout manager, an AlbumAdapter2 built with 1 as its last argument,
 * and AlbumSpanLookup. Both onStart and the type 0 EventBus handler swap in the current videoItems
 * and redraw. EventBus registration lasts from onStart to onStop, so each start reloads to catch
 * changes made while stopped.
 */
package app.album2

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.album.AlbumCache
import app.dialog.AlbumSpanLookup
import app.home.AlbumStyle
import app.ui.PanoramaDialog
import app.ui3.AlbumAdapter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.norrotro.honji.activity.BlackAlbumActivity
import com.norrotro.honji.model.EventMessage
import com.norrotro.honji.view.EmptyRecyclerView
import org.greenrobot.eventbus.ThreadMode

class VideoGridFragment : Fragment() {

    private lateinit var binding: PanoramaDialog
    @JvmField var adapter: AlbumAdapter2? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = PanoramaDialog.inflate(inflater)

        return binding.frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val colorTheme = if (activity is BlackAlbumActivity) AlbumStyle.BLACK else AlbumStyle.WHITE

        ((binding.binding) as EmptyRecyclerView).setEmptyView((binding.owner) as LinearLayout)


        ((binding.binding) as EmptyRecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)

        // AlbumSpanLookup takes this value as its kind (1 all, 2 photos, 3 videos); headers span
        // all three columns.
        val spanCount = 3

        adapter = AlbumAdapter2(requireContext(), colorTheme, 1)
        // Clear first so the list mirrors videoItems instead of gaining a second copy.
        adapter?.getItems()?.clear()
        adapter?.getItems()?.addAll(AlbumCache.videoItems)


        ((binding.binding) as EmptyRecyclerView).adapter = adapter
        (((binding.binding) as EmptyRecyclerView).layoutManager as GridLayoutManager).spanSizeLookup= AlbumSpanLookup(spanCount,this)

        com.bumptech.glide.c_2.l(
            Log.INFO,
            VideoGridFragment::class.java.name
        )
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        adapter?.getItems()?.clear()
        adapter?.getItems()?.addAll(AlbumCache.videoItems)
        adapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onGetMessage(message: EventMessage) {
        // Any message type other than 0 leaves the grid unchanged.
        if (message.type == 0) {
            adapter?.getItems()?.clear()
            adapter?.getItems()?.addAll(AlbumCache.videoItems)
            adapter?.notifyDataSetChanged()
        }
    }
}
