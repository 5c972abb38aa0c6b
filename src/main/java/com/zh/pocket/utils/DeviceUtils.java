/*
 * Collects device facts from Build constants, kernel files under /proc and /sys, the telephony
 * service and the sticky battery broadcast. Failures become empty strings or -1 rather than
 * exceptions. readLine and getBatteryExtra are the shared helpers behind the file-based and
 * battery values.
 */
package com.zh.pocket.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备、电池和 CPU 信息
 */
public class DeviceUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCpuABIs() {
        // Comma-joined in the system's order, e.g. "arm64-v8a,armeabi-v7a".
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    public static int getCpuNum() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * In kHz; empty when the system does not tell.
     */
    public static String getCpuMaxFreq() {
        // A null prefix takes the file's first line, which holds the single number.
        String freq = readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", null);
        return freq == null ? "" : freq.trim();
    }

    public static String getCpuName() {
        // Tries "Hardware" first and falls back to the "model name" line when no line starts with
        // it.
        String name = readLine("/proc/cpuinfo", "Hardware");
        if (name == null) {
            name = readLine("/proc/cpuinfo", "model name");
        }
        // Keeps the text after the first colon, so "Hardware\t: X" gives "X". A line with no colon
        // gives indexOf -1, so the whole line is kept.
        return name == null ? "" : name.substring(name.indexOf(':') + 1).trim();
    }

    public static String getOperatorCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when there is no telephony service or no SIM operator.
        String code = manager == null ? null : manager.getSimOperator();
        return code == null ? "" : code;
    }

    /**
     * In millivolts.
     */
    public static int getVoltage(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_VOLTAGE);
    }

    /**
     * In tenths of a degree Celsius.
     */
    public static int getTemperature(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_TEMPERATURE);
    }

    public static int getBatteryStatus(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_STATUS);
    }

    public static int getBatteryHealth(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_HEALTH);
    }

    public static int getBatteryLevel(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_LEVEL);
    }

    /**
     * Reads only Build strings; context is not used. Any single match makes the result true.
     */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /**
     * -1 when the system has no battery state.
     */
    private static int getBatteryExtra(Context context, String name) {
        // A null receiver registers nothing and returns the current sticky battery broadcast, or
        // null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // -1 both when there is no broadcast and when the extra is missing.
        return battery == null ? -1 : battery.getIntExtra(name, -1);
    }

    /**
     * The first line of the file, or with a prefix the first line that starts with it.
     */
    private static String readLine(String file, String prefix) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (prefix == null || line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return null;
    }
}
