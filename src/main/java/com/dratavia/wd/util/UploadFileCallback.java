package com.dratavia.wd.util;

/**
 * Subclasses must handle success. Failure is optional and ignored by default.
 */
public abstract class UploadFileCallback {
    /**
     * 上传成功时回调
     *
     * @param fileUrl
     * @param mine
     * @param is_crop  是否需要剪切
     */
    protected abstract void onFileUploadSuccess(String fileUrl, String fileName,String hash, String mine,boolean is_crop);

    /**
     * 上传失败时回调
     *
     * @param filePath
     */
    protected void onFileUploadFail(String filePath) {
    }

}
