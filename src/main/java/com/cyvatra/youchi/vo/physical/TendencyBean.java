/*
 * Response wrapper that types BaseBean's generic parameter as a list of UserPhysiqueTendencyBean.
 */
package com.cyvatra.youchi.vo.physical;

import com.cyvatra.youchi.vo.BaseBean;

import java.util.List;

public class TendencyBean extends BaseBean<List<UserPhysiqueTendencyBean>>{
}
