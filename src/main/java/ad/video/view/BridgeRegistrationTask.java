/*
 * Registers the same three JavaScript bridge objects from an MraidController under the names
 * mraidbridge, mraidsensor and mraidvideo on both the inline and the expanded web view. Scripts in
 * either view therefore see the same interfaces.
 */
package ad.video.view;

public class BridgeRegistrationTask implements Runnable {
	public final MraidController task;
	
	public BridgeRegistrationTask(MraidController task2) {
		this.task = task2;
	}
	
	@Override
	public void run() {
		task.adView.webViewHolder.webView.addJavascriptInterface(task.bridge, "mraidbridge");
		task.adView.webViewHolder.webView.addJavascriptInterface(task.sensorBridge, "mraidsensor");
		task.adView.webViewHolder.webView.addJavascriptInterface(task.videoBridge, "mraidvideo");
		
		// The expanded web view needs its own registration, since an interface added to one
		// WebView is not visible in another.
		task.adView.expandWebViewHolder.webView.addJavascriptInterface(task.bridge, "mraidbridge");
		task.adView.expandWebViewHolder.webView.addJavascriptInterface(task.sensorBridge, "mraidsensor");
		task.adView.expandWebViewHolder.webView.addJavascriptInterface(task.videoBridge, "mraidvideo");
	}
}
