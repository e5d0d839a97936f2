/*
 * Shows every cached album entry from AlbumCache.allItems as a three-column grid, with an empty
 * view for an empty list. onCreateView inflates PanoramaDialog, and onViewCreated builds an
 * AlbumAdapter by setting its fields, then attaches it together with AlbumSpanLookup. onStart and
 * the EventBus handler both reload allItems into the adapter's list. Unlike the photo and video
 * grids, it reads adapter with !!, so onStart and onGetMessage need onViewCreated to have run.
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
import app.ui3.AlbumAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.norrotro.honji.activity.BlackAlbumActivity
import com.norrotro.honji.model.EventMessage
import com.norrotro.honji.view.EmptyRecyclerView
import org.greenrobot.eventbus.ThreadMode

class MediaGridFragment() : Fragment() {

    private lateinit var binding: PanoramaDialog
    @JvmField var adapter: AlbumAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PanoramaDialog.inflate(inflater)

        return binding.frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BLACK only when hosted by BlackAlbumActivity; any other host, or none, gives WHITE.
        val colorTheme = if (activity is BlackAlbumActivity) AlbumStyle.BLACK else AlbumStyle.WHITE


        ((binding.binding) as EmptyRecyclerView).setEmptyView((binding.owner) as LinearLayout)

        ((binding.binding) as EmptyRecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)

        // AlbumSpanLookup takes this value as its kind (1 all, 2 photos, 3 videos); headers span
        // all three columns.
        val spanCount = 1
        // Fields are set one by one: checkboxes hidden, nothing selected, items replaced by a new
        // list filled from allItems, and the context and text theme taken from this fragment.
        adapter = AlbumAdapter().apply {
            showCheckBoxes = false
            items = ArrayList<Any>()
            items.clear()
            items.addAll(AlbumCache.allItems)
            allSelected = false
            context = requireContext()
            textColorTheme = colorTheme
        }
        ((binding.binding) as EmptyRecyclerView).adapter = adapter
        (((binding.binding) as EmptyRecyclerView).layoutManager as GridLayoutManager).spanSizeLookup= AlbumSpanLookup(spanCount,this)

        com.bumptech.glide.c_2.l(
            Log.INFO,
            MediaGridFragment::class.java.name
        )
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // The !! throws if onViewCreated has not yet set adapter.
        adapter!!.items.clear()
        adapter!!.items.addAll(AlbumCache.allItems)
        adapter!!.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onGetMessage(message: EventMessage) {
        // Only type 0 reloads the grid; any other message type is ignored here.
        if (message.type == 0) {
            // 同步相册
            adapter!!.items.clear()
            adapter!!.items.addAll(AlbumCache.allItems)
            adapter!!.notifyDataSetChanged()
        }
    }
}
