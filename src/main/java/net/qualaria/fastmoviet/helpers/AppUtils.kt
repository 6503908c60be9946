/*
 * Provides decimal division and percentage helpers, network status checks and APK installation.
 * percent builds on divide2, and installApk builds on getFileUri, which returns a content Uri on
 * Android N and later and a plain file Uri on earlier versions.
 */
package net.qualaria.fastmoviet.helpers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.File
import java.math.BigDecimal

object AppUtils {

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param d1 被除数
     * @param d2 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    fun divide2(d1: Double, d2: Double, scale:Int):Double {
        if (scale < 0) {
            throw IllegalArgumentException(" the scale must be a positive integer or zero")
        }
        // Built from the string form so 0.1 stays exactly 0.1 rather than its binary expansion.
        val b1 = BigDecimal(d1.toString())
        val b2 = BigDecimal(d2.toString())
        // HALF_UP rounding: divide2(2.0, 3.0, 2) gives 0.67. A zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }


    fun percent(d1: Double, d2: Double): Int {
        val d = divide2(d1, d2, 2)
        // For example, percent(1.0, 3.0) divides to 0.33 and returns 33. Rounding, not truncation:
        // 100 * 0.29 is just under 29 in floating point.
        return Math.round(100 * d).toInt()
    }

    fun getFileUri(context: Context, file: File): Uri {
        val apkUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context.applicationContext, context.packageName + ".fileprovider", file)
        } else {
            apkUri = Uri.fromFile(file)
        }
        return apkUri
    }


    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = manager.getActiveNetworkInfo()
        // A null active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected()
    }

    fun installApk(context: Context, file: File) {

        val intent = Intent("android.intent.action.VIEW")
        // NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 允许安装程序读取该文件的 Uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(getFileUri(context, file), "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
