/*
 * Routes a click to one of five behaviours chosen by type, casting target to the object that
 * branch expects: 0 an ItemOptionAdapter, 1 a Context, 2 a DeviceListAdapter, 3 an OptionPopup,
 * and any other value a CameraTemplateFragment. position carries the value each branch reads,
 * which is an item index, a document number, a device row, a string resource ID or a cut index. A
 * type paired with the wrong kind of target fails with ClassCastException at that branch's first
 * cast. The listener keeps no state between clicks; every branch reads and changes fields of its
 * target or of objects reached through it.
 */
package app.click

import app.ui3.DeviceListAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.View
import android.widget.TextView
import app.camera2.CameraTemplateFragment
import com.google.android.gms.internal.cast.y_2
import com.norrotro.honji.MyApplication
import com.norrotro.honji.activity.ProductTeachingActivity
import com.norrotro.honji.activity.ShowPDFWebActivity
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.DeviceType
import com.norrotro.honji.model.ProductType
import app.dialog.OptionPopup
import java.lang.reflect.Method
import search.BondRunnable
import app.events.SwitchRunnable
import app.ui.widget.CountdownView

/**
 * One instance is built per clickable view, and all three values are fixed at creation, so a given
 * view always runs the same branch with the same position.
 */
class ClickActionListener(
    val position: Int,
    val type: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Builds the document-opening listener: type is fixed to 1 and the Context becomes target, so
     * position alone decides which document opens.
     */
    constructor(target: Context, position: Int) : this(position, 1, target)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = target as ItemOptionAdapter
                val dialog = adapter.dialog
                // Choosing the item that is already selected skips the selection, but the popup is
                // still dismissed below in both cases.
                if (position != adapter.selectedIndex) {
                    ItemDialog.select(dialog, adapter.items[position])
                }
                dialog.popupWindow.dismiss()
            }

            1 -> {
                val context = target as Context
                // Positions 1 to 5 map to M03, M02, M01, Q18 and Q09 in that order; any other
                // position matches no case and nothing opens.
                when (position) {
                    1 -> {
                        // Each model has a pair of constants, and y_2.w() decides which one of the
                        // pair is passed to ShowPDFWebActivity.create.
                        context.startActivity(
                            ShowPDFWebActivity.create(
                                context,
                                if (y_2.w()) URL_M03_DETAIL_PDF_ZH else URL_M03_DETAIL_PDF_EN
                            )
                        )
                    }

                    2 -> {
                        context.startActivity(
                            ShowPDFWebActivity.create(
                                context,
                                if (y_2.w()) URL_M02_DETAIL_PDF_ZH else URL_M02_DETAIL_PDF_EN
                            )
                        )
                    }

                    3 -> {
                        context.startActivity(
                            ShowPDFWebActivity.create(
                                context,
                                if (y_2.w()) URL_M01_DETAIL_PDF_ZH else URL_M01_DETAIL_PDF_EN
                            )
                        )
                    }

                    4 -> {
                        context.startActivity(
                            ShowPDFWebActivity.create(
                                context,
                                if (y_2.w()) URL_Q18_DETAIL_PDF_ZH else URL_Q18_DETAIL_PDF_EN
                            )
                        )
                    }

                    5 -> {
                        context.startActivity(
                            ShowPDFWebActivity.create(
                                context,
                                if (y_2.w()) URL_Q09_DETAIL_PDF_ZH else URL_Q09_DETAIL_PDF_EN
                            )
                        )
                    }
                }
            }

            2 -> (target as DeviceListAdapter).run deviceAdapter@{
                // With no listener on the adapter the click ends here, before the connecting flag
                // is touched.
                val listener = listener ?: return@deviceAdapter
                val activity = listener.activity
                // The flag is set before any other work, so a second tap returns here until
                // something clears activity.isConnecting.
                if (activity.isConnecting) return@deviceAdapter
                activity.isConnecting = true
                // The activity's selectedPosition is set first because the adapter block below
                // copies it from the activity rather than reading position.
                activity.selectedPosition = position
                val device = activity.deviceList[position].bluetoothDevice

                // stopDiscovery is called only while a discovery is running.
                if (MyApplication.bluetoothAdapter.isDiscovering) {
                    MyApplication.stopDiscovery()
                }
                activity.adapter.run {
                    selectedPosition = activity.selectedPosition
                    // This clears only the adapter's own flag; activity.isConnecting stays true.
                    connecting = false
                    // Only the tapped row is rebound, not the whole list.
                    notifyItemChanged(selectedPosition)
                }

                // SwitchRunnable goes through the handler, so it runs after this click handler
                // returns rather than inline.
                activity.handler.post(SwitchRunnable(activity, 18, device))

                // An unbonded device gets a bond request and activity.bonding is reset; an already
                // bonded device has its bond removed and BondRunnable is scheduled 300 ms later.
                if (device.bondState != BluetoothDevice.BOND_BONDED) {
                    activity.deviceList[position].bluetoothDevice.createBond()
                    activity.bonding = false
                } else {
                    // removeBond is hidden API, so it is called via reflection
                    try {
                        val removeBond: Method =
                            device.javaClass.getMethod("removeBond")
                        removeBond.setAccessible(true)
                        removeBond.invoke(device)
                    } catch (e: Exception) {
                        // A failed lookup or invocation is only logged, and the delayed
                        // BondRunnable below is still posted.
                        e.printStackTrace()
                    }
                    activity.handler.postDelayed(BondRunnable(0, device), 300L)
                }
            }

            3 -> (target as OptionPopup).run {
                // In this branch position holds a string resource ID, not an index, which is why
                // it is compared with R.string values and passed to setText.
                val activity: ProductTeachingActivity = listener.activity

                // 选择的设备与当前设备相同
                if (!(position == R.string.三轴稳定器 && activity.productType == ProductType.THREE_AXIS
                            || position == R.string.单轴稳定器 && activity.productType == ProductType.SINGLE_AXIS
                            || position == R.string.跟拍稳定器 && activity.productType == ProductType.TRACKING_STABILIZER)
                ) {
                    (activity.viewBinding.titleView as TextView).setText(position)

                    // Reached only when the chosen product differs from activity.productType;
                    // picking the current product skips all list rebuilding and only dismisses the
                    // popup.
                    when (position) {

                        R.string.三轴稳定器 -> {
                            val list1 = activity
                            list1.productType = ProductType.THREE_AXIS
                            // Both lists are cleared before refilling so entries from the previous
                            // product do not remain.
                            list1.primaryItems.clear()
                            list1.shownProductions.clear()
                            list1.primaryItems.add(list1.threeAxisPrimary1)
                            list1.primaryItems.add(list1.threeAxisPrimary2)
                            list1.primaryItems.add(list1.threeAxisPrimary3)
                            // The three M01 entries with button 0 are shown only when connected to
                            // an M01; when connected to any other device type, or not connected,
                            // the four M03 entries are shown with button 2 selected.
                            if (MyApplication.bluetoothConnected) {
                                if (MyApplication.deviceType == DeviceType.M01) {
                                    list1.selectedProductionName = "M01"
                                    list1.shownProductions.add(list1.m01Entity1)
                                    list1.shownProductions.add(list1.m01Entity2)
                                    list1.shownProductions.add(list1.m01Entity3)
                                    list1.buttonAdapter.selectedPosition = 0
                                } else {
                                    list1.selectedProductionName = "M03"
                                    list1.shownProductions.add(list1.m03Entity1)
                                    list1.shownProductions.add(list1.m03Entity2)
                                    list1.shownProductions.add(list1.m03Entity3)
                                    list1.shownProductions.add(list1.m03Entity4)
                                    list1.buttonAdapter.selectedPosition = 2
                                }
                            } else {
                                list1.selectedProductionName = "M03"
                                list1.shownProductions.add(list1.m03Entity1)
                                list1.shownProductions.add(list1.m03Entity2)
                                list1.shownProductions.add(list1.m03Entity3)
                                list1.shownProductions.add(list1.m03Entity4)
                                list1.buttonAdapter.selectedPosition = 2
                            }
                            // Both adapters are refreshed after the lists and the button selection
                            // have changed.
                            list1.buttonAdapter.notifyDataSetChanged()
                            list1.listAdapter.notifyDataSetChanged()
                        }

                        R.string.单轴稳定器 -> {
                            val list1 = activity
                            list1.productType = ProductType.SINGLE_AXIS
                            // Only this branch resets secondaryItemPosition to 0; the three-axis
                            // and tracking branches leave it unchanged.
                            list1.secondaryItemPosition = 0
                            list1.primaryItems.clear()
                            list1.shownProductions.clear()
                            list1.primaryItems.add(list1.singleAxisPrimary1)
                            list1.primaryItems.add(list1.singleAxisPrimary2)
                            list1.primaryItems.add(list1.singleAxisPrimary3)
                            list1.primaryItems.add(list1.singleAxisPrimary4)
                            list1.primaryItems.add(list1.singleAxisPrimary5)
                            // Single axis ends up with five primary items, one secondary entry and
                            // button 0 selected.
                            list1.shownProductions.add(list1.singleAxisSecondary)
                            list1.buttonAdapter.selectedPosition = 0
                            list1.buttonAdapter.notifyDataSetChanged()
                            list1.listAdapter.notifyDataSetChanged()
                        }

                        R.string.跟拍稳定器 -> {
                            val list1 = activity
                            list1.productType = ProductType.TRACKING_STABILIZER

                            list1.primaryItems.clear()
                            list1.shownProductions.clear()
                            // Tracking ends up with one primary item, four Q18 entries and button
                            // 0 selected.
                            list1.primaryItems.add(list1.trackingPrimary)
                            list1.shownProductions.add(list1.q18Entity1)
                            list1.shownProductions.add(list1.q18Entity2)
                            list1.shownProductions.add(list1.q18Entity3)
                            list1.shownProductions.add(list1.q18Entity4)
                            list1.buttonAdapter.selectedPosition = 0
                            list1.buttonAdapter.notifyDataSetChanged()
                            list1.listAdapter.notifyDataSetChanged()
                        }
                    }
                }

                // Runs on every path of this branch, whether or not the product changed.
                popup.dismiss()
            }

            else -> (target as CameraTemplateFragment).run cutClick@{
                // Clicks while shooting or animating are ignored entirely, so the selected cut
                // does not change.
                if (isShooting() || animating) return@cutClick
                // Scans cuts in order and stops at the first one without a file, relabelling the
                // next button; if every cut has a file the label is left as it is. For example,
                // with files on cuts 0 and 1 but not 2, the loop skips 0 and 1 and sets the label
                // at 2. A null template throws here.
                for (i in template!!.cutList.indices) {
                    if (template!!.cutList[i].file != null) continue
                    binding.btnNext.setText(getString(R.string.拍下一段))
                    break
                }

                (binding.layoutTemplateCut.getChildAt(cutIndex) as CountdownView).setSelect(false)
                // The old view is deselected before cutIndex moves, because it is found by the old
                // cutIndex; reversing the order would leave the old view selected.
                cutIndex = position
                (binding.layoutTemplateCut.getChildAt(cutIndex) as CountdownView).setSelect(true)
                // A cut without a file switches the preview off with null; otherwise the recorded
                // file is previewed.
                val file = template?.cutList?.get(cutIndex)?.file
                if (file == null) {
                    setPreviewVideo(
                        false,
                        null
                    )
                } else {
                    setPreviewVideo(
                        true,
                        template?.cutList?.get(cutIndex)?.file
                    )
                }
            }
        }
    }
}

/**
 * Document constants come in pairs per model, and the type 1 branch picks one of each pair.
 */
private const val URL_M03_DETAIL_PDF_ZH = "https://media.example/selfie/introduce/M03details.pdf"
private const val URL_M03_DETAIL_PDF_EN = "https://media.example/selfie/introduce/M03details_E.pdf"
private const val URL_M02_DETAIL_PDF_ZH = "https://media.example/selfie/introduce/M02details.pdf"
private const val URL_M02_DETAIL_PDF_EN = "https://media.example/selfie/introduce/M02details_E.pdf"
private const val URL_M01_DETAIL_PDF_ZH = "https://media.example/selfie/introduce/M01details.pdf"
private const val URL_M01_DETAIL_PDF_EN = "https://media.example/selfie/introduce/M01details_E.pdf"
private const val URL_Q18_DETAIL_PDF_ZH = "https://media.example/selfie/introduce/Q18details.pdf"
private const val URL_Q18_DETAIL_PDF_EN = "https://media.example/selfie/introduce/Q18details_E.pdf"
private const val URL_Q09_DETAIL_PDF_ZH = "https://media.example/selfie/introduce/Q09details.pdf"
private const val URL_Q09_DETAIL_PDF_EN = "https://media.example/selfie/introduce/Q09details_E.pdf"
