// Stand-in for Huawei Scan Kit (not served here): scan options (none are used by the stand-in).
package com.huawei.hms.ml.scan;

/**
 * Carries no options; startScan ignores it.
 */
public class HmsScanAnalyzerOptions {
}
