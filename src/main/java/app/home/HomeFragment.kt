/*
 * Shows a home screen with a banner pager and its dot indicator, a horizontal list of teaching
 * entries, three muted looping video cards and a row of menu buttons. onCreateView builds the
 * binding. onViewCreated registers with EventBus and sets connectivityManager, simpleCache and
 * networkCallback, which onResume needs to register the network callback and build the three
 * ExoPlayers. onPause releases and nulls the players and unregisters the callback. Card playback
 * goes through the main-thread handler: checkViewsVisible posts play or pause message codes, and
 * handleMessage turns them into player calls. EventBus codes 105, 106, 110, 115 and 116 drive the
 * connect button, popups and face-track state, and onActivityResult starts ScreenRecordService
 * when the result is OK.
 */
package app.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import org.greenrobot.eventbus.Subscribe

import com.bumptech.glide.manager.r_2
import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.MyApplication
import com.norrotro.honji.activity.MainActivity
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.DeviceType
import com.norrotro.honji.model.EventMessage
import com.norrotro.honji.model.ProductionEntity
import com.norrotro.honji.model.ShootingMode
import com.norrotro.honji.service.ScreenRecordService
import com.norrotro.honji.view.IndicatorView

import app.banner.BannerPageListener
import app.camera.CallbackHelper
import app.click.ClickActionListener
import app.dialog.GimbalPopup
import app.listeners.PagerChangeListener
import app.player.TaggedHandler
import app.cast.parcel.Asserts
import app.ui3.ImagePagerAdapter
import app.ui3.MixedItemAdapter
import ui.binding.BannerBinding
import app.listeners.GlobalLayoutListener
import androidx.viewbinding.ViewBindings

import org.greenrobot.eventbus.ThreadMode

/**
 * Implements Handler.Callback so that every message sent to handler is delivered to handleMessage
 * on the main thread.
 */
class HomeFragment : Fragment(), Handler.Callback {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BannerBinding
    /**
     * Created only by event 110, and only while it is null; event 105 reads its target as a
     * PopupWindow to dismiss it.
     */
    @JvmField var tipPopup: TaggedHandler? = null
    /**
     * Non-null only while a guide popup created by event 105 is tracked; onStop and events 106 and
     * 116 dismiss it and set it back to null.
     */
    @JvmField var guidePopup: GimbalPopup? = null
    /**
     * Created by the first refreshProductions call; the same list instance is handed to
     * MixedItemAdapter, so clearing and refilling it changes what the adapter shows.
     */
    var productions: ArrayList<ProductionEntity>? = null
    var productionAdapter: MixedItemAdapter? = null
    lateinit var networkCallback: r_2
    lateinit var connectivityManager: ConnectivityManager

    lateinit var simpleCache: Cache
    /**
     * Non-null only between onResume and onPause, so every use goes through a safe call and
     * becomes a no-op while paused.
     */
    @JvmField var player1: ExoPlayer? = null
    @JvmField var player2: ExoPlayer? = null
    @JvmField var player3: ExoPlayer? = null
    /**
     * Main-looper handler with this fragment as its callback; it carries both the play and pause
     * message codes and the posted DelayedAction runnables.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Passed as screenHeight to checkViewsVisible when an MSG_CHECK_VIEWS_POSITION message
     * arrives.
     */
    @JvmField var visibleOffset = 0
    /**
     * Cleared on event 105.
     */
    @JvmField var wasPaused = false
    /**
     * Code 100 triggers a visibility check; codes 101 to 103 play and 104 to 106 pause players 1
     * to 3 in that order.
     */
    private val MSG_CHECK_VIEWS_POSITION = 100
    /**
     * Play messages are delayed by this many milliseconds, while pause messages are sent at once.
     */
    private val MSG_DELAY_MS = 200L
    private val MSG_PLAYER1_PLAY = 101
    private val MSG_PLAYER2_PLAY = 102
    private val MSG_PLAYER3_PLAY = 103
    private val MSG_PLAYER1_PAUSE = 104
    private val MSG_PLAYER2_PAUSE = 105
    private val MSG_PLAYER3_PAUSE = 106
    var isChecking = false

    /**
     * Each URL feeds one card in onResume: videoUrl6 goes to player1, videoUrl7 to player2 and
     * videoUrl8 to player3.
     */
    private val videoUrl6 =
        "https://media.example/selfie/help/M01/home_E.mp4"

    private val videoUrl7 =
        "https://media.example/selfie/help/Q18homeE.mp4"

    private val videoUrl8 =
        "https://media.example/selfie/help/L19homeE.mp4"

    /**
     * Index 0 repeats index 5 and index 6 repeats index 1, so the five distinct images sit at
     * indexes 1 to 5; onViewCreated starts the pager at 1 and gives the indicator 7 - 2 = 5 dots.
     */
    @JvmField val mBannerImgeIDs = intArrayOf(
        R.drawable.img_banner_q09,
        R.drawable.img_banner_m03,
        R.drawable.img_banner_m02,
        R.drawable.img_banner_m01,
        R.drawable.img_banner_q18,
        R.drawable.img_banner_q09,
        R.drawable.img_banner_m03
    )

    @JvmField var startPage = 1

    var firstStart = true

    @JvmField var autoHideEnabled = false

    /**
     * DelayedAction instances are told apart by their integer code. This one, code 0, is posted
     * 3000 ms after each onResume and removed in onPause.
     */
    @JvmField val delayedStartTask = DelayedAction(this, 0)

    /**
     * Code 1; posted 5000 ms after event 105, with any earlier pending copy removed first, and
     * cancelled by event 116.
     */
    @JvmField val hideTipTask = DelayedAction(this, 1)

    companion object {
        // Kept in the companion, so it is shared by all instances and outlives view recreation.
        // Event 110 sets it to false after creating tipPopup, event 106 sets it back to true, and
        // event 115 scans only while it is true.
        @JvmField var allowPopup = true
    }

    /**
     * The players stay non-null here; only onPause() sets them to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player1?.release()
        player2?.release()
        player3?.release()
        // Clearing the queue here also drops pending DelayedAction runnables and play or pause
        // messages, so none of them run against a view that is gone.
        handler.removeCallbacksAndMessages(null) // 移除所有未处理的消息和回调
        // Undoes the EventBus registration made in onViewCreated, so onMessage stops receiving events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Called when a transaction hides or shows this fragment. Showing it starts all three players
     * without a visibility check; while the fragment is paused the players are null, so nothing
     * happens.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            player1?.pause()
            player2?.pause()
            player3?.pause()
        } else {
            player1?.play()
            player2?.play()
            player3?.play()
        }
    }

    override fun onResume() {
        super.onResume()
        // 注册网络连接状态回调
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Must be balanced by the unregister in onPause(), because ConnectivityManager throws if the
        // same callback object is registered twice. networkCallback is only assigned at the end of
        // onViewCreated, so onViewCreated must run before this.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // 初始化 ExoPlayer
        player1 = ExoPlayer.Builder(requireContext()).build()
        player2 = ExoPlayer.Builder(requireContext()).build()
        player3 = ExoPlayer.Builder(requireContext()).build()

        // setupPlayer reads simpleCache, which is only set in onViewCreated.
        setupPlayer(binding.playerView1, player1!!, videoUrl6)
        // Each onResume builds new players, because onPause released the previous ones;
        // setupPlayer leaves them prepared but paused until a play message or onHiddenChanged
        // starts them.
        setupPlayer(binding.playerView2, player2!!, videoUrl7)
        setupPlayer(binding.playerView3, player3!!, videoUrl8)

        // 监听布局变化
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                5,
                this
            )
        )
        firstStart = false
        // Removing first keeps at most one delayedStartTask pending, running 3000 ms after the
        // latest onResume().
        handler.removeCallbacks(delayedStartTask)
        handler.postDelayed(delayedStartTask, 3000)
    }

    /**
     * Dismissing here keeps the guide popup from outliving the visible fragment; nulling the field
     * lets the next event 105 create a new one.
     */
    override fun onStop() {
        super.onStop()
        if (guidePopup != null) {
            guidePopup?.dismissPopup()
            guidePopup = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing frees each player's decoders and network loading; the nulling that follows
        // turns queued play or pause messages into no-ops.
        player1?.release()
        player2?.release()
        player3?.release()
        player1 = null
        player2 = null
        player3 = null
        // Goes back to true here and to false at the end of onResume().
        firstStart = true
        // Keeps the 3000 ms task from running while the fragment is paused.
        handler.removeCallbacks(delayedStartTask)
        // Unregistering a callback that is not registered throws, so onPause() must only follow an onResume().
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Inflates the layout without attaching it, then looks up each required child by ID and throws
     * a NullPointerException naming the resource if one is absent. The root must be a
     * ConstraintLayout, otherwise the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, null, false)
        // Returns Nothing, so each `?: missing(...)` chain produces a non-null view type.
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val btnConnect = ViewBindings.findChildViewById(view, R.id.btn_connect) as TextView? ?: missing(R.id.btn_connect)
        val btnFaceTrack =
            ViewBindings.findChildViewById(view, R.id.btn_face_track) as LinearLayout? ?: missing(R.id.btn_face_track)
        val btnHelp = ViewBindings.findChildViewById(view, R.id.btn_help) as TextView? ?: missing(R.id.btn_help)
        val btnLife = ViewBindings.findChildViewById(view, R.id.btn_life) as LinearLayout? ?: missing(R.id.btn_life)
        val btnShooting =
            ViewBindings.findChildViewById(view, R.id.btn_shooting) as LinearLayout? ?: missing(R.id.btn_shooting)
        val cardView1 = ViewBindings.findChildViewById(view, R.id.card_view_1) as CardView? ?: missing(R.id.card_view_1)
        val cardView2 = ViewBindings.findChildViewById(view, R.id.card_view_2) as CardView? ?: missing(R.id.card_view_2)
        val cardView3 = ViewBindings.findChildViewById(view, R.id.card_view_3) as CardView? ?: missing(R.id.card_view_3)
        val imageVp = ViewBindings.findChildViewById(view, R.id.image_vp) as ViewPager? ?: missing(R.id.image_vp)
        val imgLife = ViewBindings.findChildViewById(view, R.id.img_life) as ImageView? ?: missing(R.id.img_life)
        val imgShooting =
            ViewBindings.findChildViewById(view, R.id.img_shooting) as ImageView? ?: missing(R.id.img_shooting)
        val indicatorView =
            ViewBindings.findChildViewById(view, R.id.indicator_view) as IndicatorView? ?: missing(R.id.indicator_view)
        val ivFaceTrack =
            ViewBindings.findChildViewById(view, R.id.iv_face_track) as ImageView? ?: missing(R.id.iv_face_track)
        val ivHighlightMoment1 = ViewBindings.findChildViewById(view, R.id.iv_highlight_moment1) as ImageView?
            ?: missing(R.id.iv_highlight_moment1)
        val ivHighlightMoment2 = ViewBindings.findChildViewById(view, R.id.iv_highlight_moment2) as ImageView?
            ?: missing(R.id.iv_highlight_moment2)
        val ivHighlightMoment3 = ViewBindings.findChildViewById(view, R.id.iv_highlight_moment3) as ImageView?
            ?: missing(R.id.iv_highlight_moment3)
        // Checked for presence only; the view is not kept in the binding.
        ViewBindings.findChildViewById(view, R.id.iv_logo) as ImageView? ?: missing(R.id.iv_logo)
        val playerView1 =
            ViewBindings.findChildViewById(view, R.id.player_view1) as PlayerView? ?: missing(R.id.player_view1)
        val playerView2 =
            ViewBindings.findChildViewById(view, R.id.player_view2) as PlayerView? ?: missing(R.id.player_view2)
        val playerView3 =
            ViewBindings.findChildViewById(view, R.id.player_view3) as PlayerView? ?: missing(R.id.player_view3)
        val rvProduction =
            ViewBindings.findChildViewById(view, R.id.rv_production) as RecyclerView? ?: missing(R.id.rv_production)
        val scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view) as ScrollView? ?: missing(R.id.scroll_view)
        val tvFaceTrack =
            ViewBindings.findChildViewById(view, R.id.tv_face_track) as TextView? ?: missing(R.id.tv_face_track)
        ViewBindings.findChildViewById(view, R.id.tv_highlight_moment) as RelativeLayout?
            ?: missing(R.id.tv_highlight_moment)
        val tvHighlightMomentMore = ViewBindings.findChildViewById(view, R.id.tv_highlight_moment_more) as TextView?
            ?: missing(R.id.tv_highlight_moment_more)
        ViewBindings.findChildViewById(view, R.id.tv_life) as ImageView? ?: missing(R.id.tv_life)
        val tvShooting = ViewBindings.findChildViewById(view, R.id.tv_shooting) as TextView? ?: missing(R.id.tv_shooting)
        ViewBindings.findChildViewById(view, R.id.tv_teaching_video) as RelativeLayout? ?: missing(R.id.tv_teaching_video)
        val tvTeachingVideoMore = ViewBindings.findChildViewById(view, R.id.tv_teaching_video_more) as TextView?
            ?: missing(R.id.tv_teaching_video_more)
        val root = view as ConstraintLayout
        // Arguments are positional, so their order must match BannerBinding's constructor
        // parameters.
        binding = BannerBinding(
            root, btnConnect, btnFaceTrack, btnHelp,
            btnLife, btnShooting, cardView1, cardView2, cardView3,
            imageVp, imgLife, imgShooting, indicatorView, ivFaceTrack,
            ivHighlightMoment1, ivHighlightMoment2, ivHighlightMoment3, playerView1, playerView2,
            playerView3, rvProduction, scrollView, tvFaceTrack, tvHighlightMomentMore,
            tvShooting, tvTeachingVideoMore
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered first; onDestroyView() unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        val context = requireContext()

        // Builds one ImageView for each of the seven resource IDs. Each click listener gets the
        // page index i (0 to 6), including the two duplicate end pages.
        val mImageAdapter = ImagePagerAdapter().apply {
            imageResIds = mBannerImgeIDs
            views = ArrayList<Any>()
            for (i in imageResIds.indices) {
                val imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                views.add(imageView)
                imageView.setOnClickListener(ClickActionListener(context, i))
            }
        }
        binding.imageVp.adapter = mImageAdapter

        // The result of x_2.p(25f) is truncated to Int and used as the pixel gap between pages.
        val ms = x_2.p(25f).toInt()
        binding.imageVp.pageMargin = ms
        binding.imageVp.setPageTransformer(false, BannerPageListener())
        // Page 1 is the first of the distinct images.
        binding.imageVp.currentItem = 1
        // 需要几个点就传几
        binding.indicatorView.setSize(mBannerImgeIDs.size - 2)
        // Dot 0 is selected while the pager shows page 1.
        binding.indicatorView.setIndex(0)

        // Must be set before onResume() registers networkCallback with it.
        connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Chooses View.VISIBLE or View.GONE for the face-track button: visible only when the
        // device type reports isOnePTZ or isThreePTZ.
        if (MyApplication.deviceType.isOnePTZ() || MyApplication.deviceType.isThreePTZ()) {
            x_2.c0(View.VISIBLE, binding.btnFaceTrack)
        } else {
            x_2.c0(View.GONE, binding.btnFaceTrack)
        }
        // Needs binding, which onCreateView has already set.
        refreshProductions()
        // Set here so the players built in onResume() can use the cache.
        simpleCache = Asserts.initSimpleCache()
        // 监听页面切换
        binding.imageVp.addOnPageChangeListener(PagerChangeListener(1, this))

        // Each clickable view gets a HomeMenuClickListener with its own code from 0 to 9. The
        // code, not the view, selects the action, so the codes must stay distinct.
        binding.btnHelp.setOnClickListener(HomeMenuClickListener(this, 0))

        binding.btnShooting.setOnClickListener(HomeMenuClickListener(this, 1))

        binding.btnConnect.setOnClickListener(HomeMenuClickListener(this, 2))

        binding.btnFaceTrack.setOnClickListener(HomeMenuClickListener(this, 3))

        binding.btnLife.setOnClickListener(HomeMenuClickListener(this, 4))

        binding.tvTeachingVideoMore.setOnClickListener(HomeMenuClickListener(this, 5))

        binding.tvHighlightMomentMore.setOnClickListener(HomeMenuClickListener(this, 6))

        binding.cardView1.setOnClickListener(HomeMenuClickListener(this, 7))

        binding.cardView2.setOnClickListener(HomeMenuClickListener(this, 8))

        binding.cardView3.setOnClickListener(HomeMenuClickListener(this, 9))

        binding.scrollView.setOnScrollChangeListener(ScrollSyncListener(this))
        // Assigned last in onViewCreated, but still before onResume() registers it.
        networkCallback = r_2(2, this)
        // Code 4, posted 2000 ms after the view is created. No reference to it is kept, so only
        // removeCallbacksAndMessages(null) in onDestroyView can cancel it.
        handler.postDelayed(DelayedAction(this, 4), 2000)
    }

    /**
     * 根据设备连接状态和类型刷新教学视频列表
     */
    fun refreshProductions() {
        // The first call sets up the layout manager, the padding decoration and the adapter; later
        // calls only replace the list contents. Without the guard, each call would stack another
        // item decoration.
        if (productions == null) {
            productions = ArrayList()
            // 横向列表
            val context1 = binding.root.context
            binding.rvProduction.layoutManager = LinearLayoutManager(context1, LinearLayoutManager.HORIZONTAL, false)
            binding.rvProduction.addItemDecoration(PaddingItemDecoration())
            // The adapter shares the productions list itself, which is why refilling that list is
            // enough.
            productionAdapter = MixedItemAdapter(0, context1, productions!!).also {
                it.tag = OwnerRef(this)
            }
        }
        val list = productions!!
        // Chooses entries as follows: while not connected, five mixed-model entries regardless of
        // the last device type; connected M01 gives three, M0X four M03 entries, Q18 four; any
        // other type gives five. For example, a connected Q18 produces four Q18 entries.
        list.clear()
        if (!MyApplication.bluetoothConnected) {
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m03_teaching_item01
                productionName = "M03"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m02_teaching_01
                productionName = "M02"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m01_teaching_basic_introduction
                productionName = "M01"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_q18_teaching_item01
                productionName = "Q18"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_teaching_video_l18s
                productionName = "L18s"
            })
        } else if (MyApplication.deviceType == DeviceType.M01) {
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m01_teaching_basic_introduction
                productionName = "M01"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m01_teaching_use
                productionName = "M01"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m01_teaching_fill_light
                productionName = "M01"
            })
        } else if (MyApplication.deviceType == DeviceType.M0X) {
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m03_teaching_item01
                productionName = "M03"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m03_teaching_item02
                productionName = "M03"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m03_teaching_item03
                productionName = "M03"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_m03_teaching_item04
                productionName = "M03"
            })
        } else if (MyApplication.deviceType == DeviceType.Q18) {
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_q18_teaching_item01
                productionName = "Q18"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_q18_teaching_item02
                productionName = "Q18"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_q18_teaching_item03
                productionName = "Q18"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_q18_teaching_item04
                productionName = "Q18"
            })
        } else {
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_teaching_video_l19
                productionName = "L19"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_teaching_video_l18s
                productionName = "L18s"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_teaching_video_q09
                productionName = "Q09"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_teaching_video_l09
                productionName = "L09"
            })
            list.add(ProductionEntity().apply {
                imageRes = R.drawable.img_teaching_video_l09pro
                productionName = "L09pro"
            })
        }
        // Setting the adapter again makes RecyclerView drop its current item views and lay out
        // again from the refilled list.
        binding.rvProduction.adapter = productionAdapter
    }

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    private val AUDIO_PERMISSION_REQUEST_CODE = 1000

    /**
     * Wraps a DefaultDataSource in a CacheDataSource backed by simpleCache, builds a progressive
     * MediaSource for the URL and binds the player to the view. simpleCache must be set before the
     * call. Each call adds a new PlayerErrorListener, so it is meant to run once per freshly built
     * player.
     */
    fun setupPlayer(view: PlayerView, player: ExoPlayer, mediaUrl: String) {
        // 构建带缓存功能的 DataSource.Factory
        val upstreamFactory = DefaultDataSource.Factory(requireContext()) // 网络数据源工厂

        val cacheConfig = CacheDataSource.Factory().apply {
            setCache(simpleCache)
            setUpstreamDataSourceFactory(upstreamFactory)
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR) // 错误时忽略缓存
        }
        // 创建媒体源工厂
        val mediaSourceFactory = ProgressiveMediaSource.Factory(cacheConfig) // 必须使用带缓存的工厂

        val mediaItem = MediaItem.Builder().apply { setUri(Uri.parse(mediaUrl)) }.build()

        // 构造 MediaSource，并应用缓存机制
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        // 配置播放器
        player.apply {
            // 加载媒体源
            setMediaSource(mediaSource)
            view.player = this
            view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            // prepare() starts buffering, but playWhenReady false holds playback until play() is
            // called; the player loops its one item with the volume muted.
            prepare()
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_ONE // 单曲循环
            volume = 0f

            // 错误处理
            addListener(PlayerErrorListener(view, this@HomeFragment))
        }
    }

    /**
     * Checks at most 30 running services and returns false if none has the given class name. On
     * newer Android versions getRunningServices reports only the caller's own services.
     */
    fun isServiceRunning(serviceClassName: String): Boolean {
        val activityManager =
            ContextCompat.getSystemService(requireContext(), ActivityManager::class.java) as ActivityManager
        // 遍历运行中的服务
        return activityManager.getRunningServices(30)
            .any { it.service.className == serviceClassName }
    }

    /**
     * 根据滚动位置检查视频卡片是否在屏幕内，并相应地播放或暂停
     */
    fun checkViewsVisible(screenHeight: Int) {
        // A card plays when its top minus the scroll view's height is below screenHeight. Example:
        // with a 1800 px scroll view and a card top of 2500, 700 < 800 plays after 200 ms, while a
        // screenHeight of 600 pauses at once.
        val scrollViewHeight = binding.scrollView.bottom - binding.scrollView.top
        if (binding.cardView1.top - scrollViewHeight < screenHeight) {
            handler.sendEmptyMessageDelayed(MSG_PLAYER1_PLAY, MSG_DELAY_MS)
        } else {
            handler.sendEmptyMessage(MSG_PLAYER1_PAUSE)
        }
        if (binding.cardView2.top - scrollViewHeight < screenHeight) {
            handler.sendEmptyMessageDelayed(MSG_PLAYER2_PLAY, MSG_DELAY_MS)
        } else {
            handler.sendEmptyMessage(MSG_PLAYER2_PAUSE)
        }
        if (binding.cardView3.top - scrollViewHeight < screenHeight) {
            handler.sendEmptyMessageDelayed(MSG_PLAYER3_PLAY, MSG_DELAY_MS)
        } else {
            handler.sendEmptyMessage(MSG_PLAYER3_PAUSE)
        }
    }

    /**
     * Returns true for every code, including unknown ones, so the Handler never falls back to its
     * own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_CHECK_VIEWS_POSITION -> {
                checkViewsVisible(visibleOffset)
            }

            MSG_PLAYER1_PLAY -> {
                player1?.play()
            }

            MSG_PLAYER2_PLAY -> {
                player2?.play()
            }

            MSG_PLAYER3_PLAY -> {
                player3?.play()
            }

            MSG_PLAYER1_PAUSE -> {
                player1?.pause()
            }

            MSG_PLAYER2_PAUSE -> {
                player2?.pause()
            }

            MSG_PLAYER3_PAUSE -> {
                player3?.pause()
            }
        }
        return true
    }

    @SuppressLint("MissingPermission")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: EventMessage) {
        // Runs on the main thread because of ThreadMode.MAIN; events that arrive while the
        // fragment is not added are dropped, since binding and resources are then unusable.
        if (!isAdded) return
        when (message.type) {
            // Connected: switches the connect button to its connected icon and colour, closes the
            // tip popup, shows the guide popup, updates face-track visibility, refills the
            // teaching list and restarts the 5000 ms hideTipTask.
            105 -> {
                binding.btnConnect.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_gimbal_connected, 0, 0
                )
                binding.btnConnect.setTextColor(resources.getColor(R.color.color_primary, null))
                // tipPopup.target is cast straight to PopupWindow.
                if (tipPopup != null && (tipPopup!!.target as PopupWindow).isShowing) {
                    (tipPopup?.target as PopupWindow?)?.dismiss()
                }
                // Created only while guidePopup is null; 106, 116 and onStop() set it back to null when
                // dismissing it.
                if (guidePopup == null && MyApplication.bluetoothConnected) {
                    guidePopup = GimbalPopup(getContext(), 0).also { gp ->
                        val p = gp.popupWindow
                        // Mode 0 anchors the popup at the top of the root, and any other mode
                        // centres it; onActivityResult uses the same rule.
                        when (gp.mode) {
                            0 -> p.showAtLocation(binding.root, Gravity.TOP, 0, 0)
                            else -> p.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
                        }
                    }
                }
                // Same visibility rule as in onViewCreated; keep the two in step.
                if (MyApplication.deviceType.isOnePTZ() || MyApplication.deviceType.isThreePTZ()) {
                    x_2.c0(View.VISIBLE, binding.btnFaceTrack)
                } else {
                    x_2.c0(View.GONE, binding.btnFaceTrack)
                }
                refreshProductions()
                wasPaused = false
                handler.removeCallbacks(hideTipTask)
                handler.postDelayed(hideTipTask, 5000)
            }

            // Disconnected: re-allows the tip popup, stops ScreenRecordService and restores the
            // face-track UI if it is running, resets the connect button and closes the guide
            // popup.
            106 -> {
                allowPopup = true
                if (isServiceRunning(ScreenRecordService::class.java.name)) {
                    val serviceIntent: Intent =
                        Intent(getContext(), ScreenRecordService::class.java)
                    activity?.stopService(serviceIntent)
                    binding.tvFaceTrack.text = getString(R.string.直播人脸追踪)
                    binding.ivFaceTrack.setImageResource(R.drawable.ic_face_track_off)
                    binding.btnConnect.isEnabled = true
                    binding.btnShooting.isEnabled = true
                    Toast.makeText(
                        getContext(),
                        getString(R.string.人脸追踪关闭),
                        Toast.LENGTH_LONG
                    ).show()
                }
                binding.btnConnect.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_gimbal_disconnect, 0, 0
                )
                binding.btnConnect.setTextColor(Color.BLACK)
                if (guidePopup?.popupWindow?.isShowing == true) {
                    guidePopup?.dismissPopup()
                    guidePopup = null
                }
            }

            // Opens the camera in video mode, or asks for permissions first; then it cancels
            // hideTipTask and closes the guide popup.
            116 -> {
                CallbackHelper.startCameraOrRequestPermissions(
                    requireContext(),
                    ShootingMode.VIDEO
                )
                handler.removeCallbacks(hideTipTask)
                if (guidePopup?.popupWindow?.isShowing == true) {
                    guidePopup?.dismissPopup()
                    guidePopup = null
                }
            }

            115 -> {
                if (allowPopup) {
                    // A permission check less than 30 000 ms ago leads to scanDevices, otherwise
                    // to startDiscovery; for example, 12 s ago scans and 45 s ago discovers.
                    if (System.currentTimeMillis() - MainActivity.lastPermissionCheckTime < 30000) {
                        MyApplication.instance.scanDevices()
                    } else {
                        MyApplication.instance.startDiscovery()
                    }
                }
            }

            110 -> {
                // Creates the tip popup once, posts code 2 right away and clears allowPopup, so
                // later 110 events create nothing until event 106 re-allows it. Code 3 is posted
                // 8000 ms after every 110 event either way.
                if (tipPopup == null) {
                    if (allowPopup && !MyApplication.bluetoothConnected) {
                        tipPopup = TaggedHandler(getContext())
                        handler.post(DelayedAction(this, 2))
                        allowPopup = false
                    }
                }
                handler.postDelayed(DelayedAction(this, 3), 8000)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        com.bumptech.glide.c_2.m(4, "onActivityResult", requestCode, resultCode)
        // Other request codes pass through after the c_2.m call without further effect.
        if (requestCode == AUDIO_PERMISSION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                com.bumptech.glide.c_2.l(4, "运行录屏")
                // 用户允许了屏幕录制权限
                val serviceIntent: Intent =
                    Intent(getContext(), ScreenRecordService::class.java).apply {
                        // Hands the grant's resultCode and Intent to ScreenRecordService along
                        // with a fixed 720 by 1280 size, then starts it as a foreground service.
                        putExtra("resultCode", resultCode)
                        putExtra("resultData", data)
                        putExtra("mScreenWidth", 720)
                        putExtra("mScreenHeight", 1280)
                    }
                activity?.startForegroundService(serviceIntent)

                // Switches the face-track card to its on state and greys out shooting and life;
                // event 106 restores the face-track label when it stops the service.
                binding.tvFaceTrack.text = getString(R.string.直播人脸追踪中)
                binding.ivFaceTrack.setImageResource(R.drawable.ic_face_track_on)
                binding.imgShooting.setImageResource(R.drawable.ic_c_shooting_unable)
                binding.imgLife.setImageResource(R.drawable.ic_c_life_unable)
                binding.tvShooting.setTextColor(x_2.w(R.color.gray_text))
                binding.tvFaceTrack.setTextColor(x_2.w(R.color.black))
                // This popup is not stored in guidePopup, so onStop and events 106 and 116 do not
                // dismiss it.
                val popup = GimbalPopup(requireContext(), 1)
                val p = popup.popupWindow
                when (popup.mode) {
                    0 -> p.showAtLocation(binding.root, Gravity.TOP, 0, 0)
                    else -> p.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
                }
            } else {
                com.bumptech.glide.c_2.l(4, "拒绝录屏")
                // 用户拒绝了屏幕录制权限
                binding.btnConnect.isEnabled = true
                binding.btnShooting.isEnabled = true
                binding.btnLife.isEnabled = true
            }
        }
    }
}
