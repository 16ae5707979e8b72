// Stand-in for the Gecko resource SDK's update package (com.bytedance.geckox.model, not served): the
// package a download belongs to, handed back to its listener.
package com.bytedance.geckox.model;

public class UpdatePackage {
}
