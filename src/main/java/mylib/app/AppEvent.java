package mylib.app;

/**
 * Application events: location, screen, download and connectivity changes.
 */
public enum AppEvent 
{
	onLocationChanged,
	onToggleScreen,
	onDownloadProgress,
	onDownloadOK,
	onDownloadFailed,
	onConnChanged;
	
}
