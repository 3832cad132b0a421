/*
 * Adds nothing to the Maven class, so ordering such as 1.0.0 below 2.0.0 is inherited unchanged.
 */
package com.rw.light.utils;

/**
 * 版本号比较：Maven 的 ComparableVersion
 */
public class ComparableVersion extends org.apache.maven.artifact.versioning.ComparableVersion {

    public ComparableVersion(String version) {
        super(version);
    }
}
