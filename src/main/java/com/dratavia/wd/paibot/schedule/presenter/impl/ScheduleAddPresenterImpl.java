/*
 * Presenter for the add/edit schedule screen. The interactor holds the schedule, icon, notice
 * flag, voice-note and repeat-rule state. This presenter reads that state, calls the interactor,
 * and turns the interactor's callbacks into view calls. init must run first, because isEdit,
 * getSchedule and getIcon all depend on the bundle loaded there. Network actions (saving,
 * deleting, uploading audio) report back through SimpleBaseCallback overrides.
 */
package com.dratavia.wd.paibot.schedule.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleAddInteractor;
import com.dratavia.wd.paibot.schedule.model.interactor.impl.ScheduleAddInteractorImpl;
import com.dratavia.wd.paibot.schedule.presenter.ScheduleAddPresenter;
import com.dratavia.wd.paibot.schedule.view.ScheduleAddView;

public class ScheduleAddPresenterImpl extends BasePresenterImpl<ScheduleAddView, ScheduleAddInteractor>
    implements ScheduleAddPresenter {
    public ScheduleAddPresenterImpl(ScheduleAddView view) {
        super(view);
    }

    @Override protected ScheduleAddInteractor createInteractor() {
        return new ScheduleAddInteractorImpl();
    }

    /**
     * The bundle is given to the interactor before isEdit is asked. The view then gets either the
     * existing schedule to edit or only the default icon for a new entry.
     */
    @Override public void init(Bundle bundle) {
        mInteractor.init(bundle);
        if (isEdit()) {
            mView.showEditView(mInteractor.getSchedule());
        } else {
            mView.showAddView(mInteractor.getIcon());
        }
    }

    @Override public void subscribe() {

    }

    @Override public boolean isEdit() {
        return mInteractor.isEdit();
    }

    /**
     * The interactor flips the flag and returns the new state, and the view is updated to match
     * it.
     */
    @Override public void toggleNotice() {
        boolean open = mInteractor.toggleNotice();
        if (open) {
            mView.openNotice();
        } else {
            mView.closeNotice();
        }
    }

    /**
     * Checks run in order: a pending audio upload blocks saving first, then a blank description.
     * trim() is called on description, so it must not be null. A text of only spaces counts as
     * empty.
     */
    @Override public void postSchedule(String description, String dtStart) {
        if (mInteractor.isUploadingAudio()) {
            mView.showErrorToast("正在上传语音，请稍后...");
        } else if (TextUtils.isEmpty(description.trim())) {
            mView.showErrorToast("请写点什么吧");
        } else {
            mView.showLoading();
            mInteractor.postSchedule(description, dtStart, new SimpleBaseCallback<String>() {
                @Override public void showSuccessToast(String msg) {
                    mView.postScheduleSuccess(msg);
                }

                @Override public void showErrorToast(String msg) {
                    // An empty or null server message is replaced by a fixed fallback text, so the
                    // user always sees some toast.
                    mView.showErrorToast(TextUtils.isEmpty(msg) ? "保存失败" : msg);
                }

                // Runs after the success or error callback, which ends the loading indicator that
                // was shown before posting.
                @Override public void complete() {
                    mView.hideLoading();
                }
            });
        }
    }

    @Override public void audioRecordOk(String time, String filePath) {
        mInteractor.audioRecordSuccess(time, filePath);
    }

    @Override public void iconSelected(String id) {
        mInteractor.iconSelected(id);
    }

    /**
     * No loading indicator is shown for the upload. On success, the view gets the recorded
     * duration from the interactor together with the string the upload returned.
     */
    @Override public void uploadAudio() {
        mInteractor.postAudio(new SimpleBaseCallback<String>() {
            @Override public void refreshData(String data) {
                mView.onAudioUploadSuccess(mInteractor.getAudioTime(), data);
            }

            @Override public void showErrorToast(String msg) {
                mView.onAudioUploadFailed(msg);
            }
        });
    }

    @Override public void deleteAudio() {
        mInteractor.audioDelete();
    }

    /**
     * The audio view has two roles. If the interactor holds a non-empty uploaded audio reference,
     * that audio is played. Otherwise a click starts a new recording.
     */
    @Override public void onAudioViewClicked() {
        String audioFile = mInteractor.getUploadedAudio();
        if (!TextUtils.isEmpty(audioFile)) {
            mView.playAudio(audioFile);
        } else {
            mView.recordAudio();
        }
    }

    /**
     * Collects the current preset position, repeat type, formatted start and end date in one call,
     * so the repeat picker opens with the current selection.
     */
    @Override public void showRepeatRule(String dtStart) {
        mView.showRepeatRule(mInteractor.repeatRulePos(), mInteractor.getRepeatType(),
            mInteractor.formatDtStart(dtStart), mInteractor.getDtEnd());
    }

    @Override public void repeatRuleSelected(RepeatType repeatType) {
        mInteractor.setRepeatData(repeatType);
    }

    @Override public String getRepeatText() {
        return mInteractor.getRepeatType().getText();
    }

    /**
     * Works like postSchedule: loading is shown first and hidden in complete, after deleteSuccess
     * or deleteFailed.
     */
    @Override public void deleteSchedule() {
        mView.showLoading();
        mInteractor.deleteSchedule(new SimpleBaseCallback<JSONArray>() {
            @Override public void showSuccessToast(String msg) {
                mView.deleteSuccess(msg);
            }

            @Override public void showErrorToast(String msg) {
                mView.deleteFailed(msg);
            }

            @Override public void complete() {
                mView.hideLoading();
            }
        });
    }
}
