/*
 * Shows the user's screen recordings as a vertical list and sends each row action to playback,
 * editing, sharing, renaming or deletion. initView builds the adapter with this fragment as its
 * click listener and asks the view model to load the records. The results, and later updates and
 * deletions, come back through three LiveData streams, and initObservers applies them to the
 * adapter by record id. A finished recording posted as RecordStopEvent goes to the top of the list
 * at once. Renames and deletions go to the view model first, and the rows are refreshed or removed
 * when its LiveData reports back.
 */
package com.solneto.screencapturecore.ui

import android.content.DialogInterface

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.databinding.ScBottomSheetVideoOperationBinding
import com.solneto.screencapturecore.databinding.ScFragmentMyRecordVideosBinding
import com.solneto.screencapturecore.databinding.ScItemVideoListBinding
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.ShareFileUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyRecordVideosFragment : BaseFragment<ScFragmentMyRecordVideosBinding, MyRecordVideosViewModel>()
        , MyRecordVideosAdapter.ClickListener {

    override fun useEventBus(): Boolean {
        return true
    }

    lateinit var adapter: MyRecordVideosAdapter

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_my_record_videos
    }

    override fun initView() {
        // context!! throws if the fragment is not attached when initView runs.
        adapter = MyRecordVideosAdapter(context!!)
        adapter.listener = this
        viewBinding.recyclerview.setEmptyView(viewBinding.emptyView)
        viewBinding.recyclerview.adapter = adapter
        viewBinding.recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The result arrives later through loadRecordVideosLiveData, so the observer in
        // initObservers fills the list, not this call.
        viewModel.loadRecordVideos()
    }

    override fun initObservers() {
        // The loaded list goes in below any rows already present, such as one added by onRecordStop,
        // leaving out the records those rows already show.
        viewModel.loadRecordVideosLiveData.observe(this, Observer<List<ScreenRecordBean>> {
            // For example, if onRecordStop already put record 7 at row 0 and the load returns 7, 6
            // and 5, only 6 and 5 are added, at rows 1 and 2.
            adapter.insertDatas(adapter.list.size, it.filter { r -> adapter.list.none { o -> o.id == r.id } })
        })
        // Update and delete find the row by id, so the emitted bean need not be the same instance
        // the adapter holds.
        viewModel.updateRecordVideoLiveData.observe(this, Observer<ScreenRecordBean> { adapter.updateData(it) { o, n -> o.id == n.id } })
        viewModel.deleteRecordVideoLiveData.observe(this, Observer<ScreenRecordBean> { adapter.deleteData(it) { o, n -> o.id == n.id } })
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the adapter is only touched from the UI
     * thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        // Row 0 keeps the newest recording first, and a later load skips this record because of
        // the id filter in initObservers.
        adapter.insertData(0, event.record)
    }

    override fun onRemarkClick(position: Int, record: ScreenRecordBean, viewBinding: ScItemVideoListBinding) {
        // On save, the entered text replaces the record's title in place and the record goes to
        // the view model, whose update LiveData then refreshes the row.
        DialogUtils.showEditTextDialog(context, "重命名", "保存",
                object : DialogUtils.EditTextDialogListener {
                    override fun onOkClick(di: DialogInterface, s: String) {
                        di.dismiss() // 关闭弹出窗
                        record.title = s
                        viewModel.updateVideoRecord(record)
                    }
                })
    }

    override fun onExportClick(position: Int, record: ScreenRecordBean, viewBinding: ScItemVideoListBinding) {
        // Shares the file directly, while the share option in onMoreClick first checks
        // VipUtils.isFreeOrVip.
        ShareFileUtils.shareFile(context, record.filePath)
    }

    override fun onVideoClick(position: Int, record: ScreenRecordBean, viewBinding: ScItemVideoListBinding) {
        ScNavigations.goActPlayVideo(record.filePath, record.title)
    }

    override fun onEditClick(position: Int, record: ScreenRecordBean, viewBinding: ScItemVideoListBinding) {
        ScNavigations.goActVideoEdit(record)
    }

    override fun onDeleteClick(position: Int, record: ScreenRecordBean, viewBinding: ScItemVideoListBinding) {
        // Nothing is removed until the user confirms, and the row disappears only when
        // deleteRecordVideoLiveData emits.
        DialogUtils.showConfirm(context, "提示", "确认要删除该数据？") { dialog, which ->
            dialog.dismiss()
            viewModel.deleteVideoRecord(record)
        }
    }

    override fun onMoreClick(position: Int, record: ScreenRecordBean, viewBinding: ScItemVideoListBinding) {
        val dialog = BottomSheetDialog(context!!)
        // Inflated with no parent and not attached, because setContentView below places the view
        // in the sheet.
        val dialogViewBinding = DataBindingUtil.inflate<ScBottomSheetVideoOperationBinding>(layoutInflater
                , R.layout.sc_bottom_sheet_video_operation
                , null, false)
        // Each option dismisses the sheet before acting, so a confirm or rename dialog does not
        // open on top of it.
        dialogViewBinding.llDelete.setOnClickListener {
            dialog.dismiss()
            DialogUtils.showConfirm(context, "提示", "确认要删除该数据？") { d, _ ->
                d.dismiss()
                viewModel.deleteVideoRecord(record)
            }
        }
        dialogViewBinding.llShare.setOnClickListener({
            dialog.dismiss()
            // Sharing goes ahead only when VipUtils.isFreeOrVip is true; otherwise
            // VipUtils.goBuyVip is called instead.
            if (VipUtils.isFreeOrVip()) {
                ShareFileUtils.shareFile(context, record.filePath)
            } else {
                VipUtils.goBuyVip()
            }
        })
        dialogViewBinding.llEdit.setOnClickListener({
            dialog.dismiss()
            ScNavigations.goActVideoEdit(record)
        })
        dialogViewBinding.llRemark.setOnClickListener {
            dialog.dismiss()
            DialogUtils.showEditTextDialog(context, "重命名", "保存",
                    object : DialogUtils.EditTextDialogListener {
                        override fun onOkClick(di: DialogInterface, s: String) {
                            di.dismiss() // 关闭弹出窗
                            record.title = s
                            viewModel.updateVideoRecord(record)
                        }
                    })
        }
        // The content must be set before show so that the sheet opens with the options in it.
        dialog.setContentView(dialogViewBinding.root)
        dialog.show()
    }
}
