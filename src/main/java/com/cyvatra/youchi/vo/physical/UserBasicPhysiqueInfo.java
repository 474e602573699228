/*
 * Plain holder for a user's basic profile values: an int height, an int genders code and a long
 * birth value, each 0 when not set.
 */
package com.cyvatra.youchi.vo.physical;

public class UserBasicPhysiqueInfo {
    public int height;
    public int genders;
    public long birth;
}
