/*
 * Receives an OkHttp download started by HttpUtil.downloadFile and writes its body over the given
 * file. When the file's path contains the splash image name, the source URL is then saved in the
 * app settings under that name.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadCallback implements Callback {
    final File file;
    final String url;

    DownloadCallback(File file, String url) {
        this.file = file;
        this.url = url;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Response response) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            // An error reply keeps the old file and leaves the settings entry untouched.
            if (!response.isSuccessful()) return;
            long total = 0;

            // Deleting and recreating the file first means new data never mixes with leftover
            // bytes from the old file.
            if (file.exists()) file.delete();
            file.createNewFile();
            fos = new FileOutputStream(file);

            while ((len = is.read(buf)) != -1) {
                total += len;
                fos.write(buf, 0, len);
            }

            // 下载完成, 更新SharedPreferences
            if (file.toString().contains(BaseApplication.getInstance().splashImageName))   {
                BaseApplication.getInstance().getSettings().edit()
                        .putString(BaseApplication.getInstance().splashImageName, url)
                        .commit();
            }

        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure while closing the file still lets
            // the network stream close.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
