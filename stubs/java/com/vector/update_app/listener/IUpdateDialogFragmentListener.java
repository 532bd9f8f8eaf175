// Stand-in for update-app's IUpdateDialogFragmentListener (not served here): the dismissed-update-dialog hook the app passes to UpdateAppManager (which shows no dialog here, so it is never called).
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
