package com.cyvatra.youchi.vo.physical;

import com.cyvatra.youchi.vo.BaseBean;

/**
 * 用户详细资料
 */

public class UserBasicPhysiqueBean extends BaseBean<UserBasicPhysiqueInfo> {
}
