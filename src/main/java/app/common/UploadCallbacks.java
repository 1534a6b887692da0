/*
 * Four static hooks that each take an upload listener; every body is empty, so calling them has no
 * effect.
 */
package app.common;

public final class UploadCallbacks {

    public static void onUploadStart(ImageUploader.UploadListener tag){

    }

    public static void onUploadFinish(ImageUploader.UploadListener tag){

    }

    public static void onFailure(ImageUploader.UploadListener tag){

    }

    public static void onFinish(ImageUploader.UploadListener tag){

    }
}
