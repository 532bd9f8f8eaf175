/*
 * Downloads a URL into a file with OkHttp, streaming the body to disk and reporting progress,
 * success or failure through OnDownloadListener. One shared instance, obtained through get(),
 * holds a single client that is reused for every download. download returns at once, and all
 * listener calls come from OkHttp's callback thread, so callers that touch UI must switch threads
 * themselves.
 */
package com.ixvitix.sweet.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileFromService {//下载文件

  private static DownloadFileFromService downloadUtil;
  private final OkHttpClient okHttpClient;

  /**
   * Each timeout is 60 * 1000 ms, i.e. 60 seconds; all three are applied to the client in the
   * constructor.
   */
  public static final long DEFAULT_CONNECT_TIMEOUT_MILLIS = 60 * 1000;
  public static final long DEFAULT_WRITE_TIMEOUT_MILLIS = 60 * 1000;
  public static final long DEFAULT_READ_TIMEOUT_MILLIS = 60 * 1000;
  public DownloadFileFromService() {
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
    builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS,TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS,TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT_MILLIS,TimeUnit.MILLISECONDS);
    this.okHttpClient = builder.build();
  }

  /**
   * Creates the shared instance on the first call; every later call returns that same instance.
   */
  public static DownloadFileFromService get() {
    if (downloadUtil == null) {
      downloadUtil = new DownloadFileFromService();
    }
    return downloadUtil;
  }


  public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
    Request request = new Request.Builder().url(url).get().build();
    Call call = okHttpClient.newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        listener.onDownloadFailed(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File dir = new File(destFileDir);
        // Missing directories are created so the FileOutputStream below can open the target file.
        if (!dir.exists()) {
          dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        long current = 0;
        try {
          // A non-2xx response is closed and turned into an IOException. It then takes the same
          // catch path as read errors instead of being written to the file.
          if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected HTTP status " + response.code());
          }
          // OkHttp reports -1 when the length is unknown; the percent formula below then reports 0
          // while the byte counts still grow.
          long total = response.body().contentLength();
          is = response.body().byteStream();
          fos = new FileOutputStream(file);
          while ((len = is.read(buf)) != -1) {
            current += len;
            fos.write(buf, 0, len);
            // Percent is recomputed after each read of up to 2048 bytes, so the listener fires
            // many times per file. For example, 1,024,000 of 2,048,000 bytes gives 50.
            listener.onDownloading(total > 0 ? (int) (current * 1.0f/ total*100) : 0, current, total);//回调下载进度
          }
          fos.flush();
          // Success is reported only after the whole body has been written and flushed; the
          // streams are closed afterwards in finally.
          listener.onDownloadSuccess(file);//回调下载成功
        } catch (Exception e) {
          e.printStackTrace();
          // Any exception in the try block lands here, including one thrown by a listener. As a
          // result, onDownloadFailed can follow earlier onDownloading calls.
          listener.onDownloadFailed(e);//回调下载失败
        }  finally {
            // Both streams are closed whichever path was taken; an error while closing is only
            // printed.
            try {
              if (is != null)
                is.close();
              if (fos != null)
                fos.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      });
    }


    /**
     * 主要用来监听下载回调
     */
    public interface OnDownloadListener {
    /**
     * 下载成功之后的文件
     */
      void onDownloadSuccess(File file);
      /**
     * 下载进度
     */
      void onDownloading(int progress, long downloadSpeed, long totalLength);

      /**
     * 下载异常信息
     */
      void onDownloadFailed(Exception e);
    }
  }
