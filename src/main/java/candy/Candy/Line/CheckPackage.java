/*
 * Answers whether a package is installed by asking the PackageManager for its info.
 */
package candy.Candy.Line;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查应用是否已安装
 */
public class CheckPackage {
	public boolean isInstall(String pkg, Context context) {
		try {
			// Only the failed lookup signals absence: NameNotFoundException gives false.
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
