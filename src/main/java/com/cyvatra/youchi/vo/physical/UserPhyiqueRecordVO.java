package com.cyvatra.youchi.vo.physical;

import com.cyvatra.youchi.vo.BaseBean;

/**
 * 当前体型，昨日对比显示
 */
public class UserPhyiqueRecordVO extends BaseBean<UserPhyiqueRecordBean> {
}
