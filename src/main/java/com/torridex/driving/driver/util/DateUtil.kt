/*
 * Stateless helpers for formatting durations, order timestamps, rounded decimals and dates, plus
 * angle math for a seconds dial. Each method works only on its arguments. formatOrderDate turns
 * both the order time and the current time into fixed-width text with the same pattern, then
 * compares year, month and day read from fixed positions. getStartAngle and getSweepAngle take the
 * same inputs and together describe one arc that ends back at the dial's origin.
 */
package com.torridex.driving.driver.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * ClassName: DateUtil
 * Function: 日期处理工具类
 */

object DateUtil {

    /**
     * 将秒数转换为 分'秒'' 格式，如：120 （单位：秒）显示为 02'00''
     */
    fun formatSecond(second: Long): String {
        // Example: 125 seconds gives min 2 and m 5, so the result is 02'05''. Zero padding depends
        // on string length, so 100 or more minutes are printed in full without padding.
        var min = second / 60
        var m = second % 60

        val builder = StringBuilder()
        if (min.toString().length == 1) {
            builder.append("0")
        }
        builder.append("$min'")
        if (m.toString().length == 1) {
            builder.append("0")
        }
        return builder.append("$m''").toString()
    }

    /**
     * 将订单日期转化为显示文本：
     * 1、早于当前年或当前月，或早于当前日超过两天  显示 '2021-07-23 12:22'
     * 2、前天、昨天  显示 '前天 12:22'、'昨天 12:22'
     * 3、其余情况  显示 '今天 12:22'
     * 解析失败时返回原字符串
     * @param netDate yyyy-MM-dd HH:mm:ss
     */
    fun formatOrderDate(netDate: String): String {
        var returnString = netDate
        try {
            // Formatting the parsed date again gives fixed-width text, so the fixed substring
            // offsets below (year 0–4, month 5–7, day 8–10, hour 11–13, minute 14–16) stay valid
            // even if the input had unpadded fields.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = format.parse(netDate)
            val currDate = Date()
            //时间1
            val time = format.format(date)
            val year1 = time.substring(0, 4).toInt()
            val month1 = time.substring(5, 7).toInt()
            val days1 = time.substring(8, 10).toInt()
            val hours1 = time.substring(11, 13)
            val min1 = time.substring(14, 16)
            //当前时间
            val currTime = format.format(currDate)
            val year2 = currTime.substring(0, 4).toInt()
            val month2 = currTime.substring(5, 7).toInt()
            val days2 = currTime.substring(8, 10).toInt()
            // Branches are tried in order: an earlier year, then an earlier month, then an earlier
            // day in the same month. Example: day 10 now and day 8 in the order gives dayDiff 2,
            // so the result is 前天 with the hour and minute.
            when {
                //上一年
                year2 > year1 -> {
                    returnString = (year1.toString() + "-" + time.substring(5, 7) + "-" + time.substring(8, 10) + " " + hours1 + ":" + min1)
                }
                //上一月
                month2 > month1 -> {
                    returnString = (year1.toString() + "-" + time.substring(5, 7) + "-" + time.substring(8, 10) + " " + hours1 + ":" + min1)
                }
                //同一个月，早于当前天
                days2 > days1 -> {
                    val dayDiff = days2 - days1
                    returnString = when {
                        //超过两天
                        dayDiff > 2 -> {
                            (year1.toString() + "-" + time.substring(5, 7) + "-" + time.substring(8, 10) + " " + hours1 + ":" + min1)
                        }
                        //前天
                        dayDiff == 2 -> {
                            ("前天 " + hours1 + ":" + min1)
                        }
                        //昨天
                        else -> {
                            ("昨天 " + hours1 + ":" + min1)
                        }
                    }
                }
                //当天
                else -> {
                    returnString = ("今天 " + hours1 + ":" + min1)
                }
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
            returnString = ""
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return returnString
    }

    /**
     * Date为某月的某天，该方法返回这个月的天数
     */
    fun getDaysOfMonth(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The result is 28 to 31, depending on the month and on leap years in the calendar's
        // default time zone.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * 保留2位小数
     */
    fun saveTwoDecimals(data: Double): String {
        // BigDecimal(Double) keeps the exact binary value. So 2.675, which is stored slightly
        // below that value, rounds to 2.67 rather than 2.68.
        return BigDecimal(data).setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * 保留3位小数
     */
    fun saveThreeDecimalsToFloat(data: Double): Float {
        return BigDecimal(data).setScale(3, RoundingMode.HALF_UP).toFloat()
    }


    /**
     * 保留2位小数
     */
    fun saveTwoDecimalsToDouble(data: Double): Double {
        return BigDecimal(data).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 将serviceFormat格式的日期转化为showFormat格式
     */
    fun formatDurationTime(serviceFormat: String, showFormat: String, serviceDuration: String): String {
        val oldFormat = SimpleDateFormat(serviceFormat)
        val newFormat = SimpleDateFormat(showFormat)
        // A ParseException from a value that doesn't match serviceFormat is not caught here and
        // reaches the caller.
        return newFormat.format(oldFormat.parse(serviceDuration))
    }

    /**
     * 获取年月日
     */
    fun getYMD(date: Date?): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /**
     * 根据每秒平均角度averageDegrees和当前秒数currSecond，计算出秒表盘的startAngle 的值
     */
    fun getStartAngle(averageDegrees: Float, currSecond: Long): Float {
        // Example: at 6 degrees per second and 15 seconds, 90 − 90 gives a start angle of 0.
        return averageDegrees * currSecond - 90
    }

    /**
     * 根据每秒平均角度averageDegrees和当前秒数currSecond，计算出秒表盘的sweep_angle 的值
     */
    fun getSweepAngle(averageDegrees: Float, currSecond: Long): Float {
        // With the same inputs the sweep is 270. Start plus sweep is then 270, which is −90 plus
        // one full turn, so the arc ends at the dial's origin.
        return 360F - averageDegrees * currSecond
    }
}
