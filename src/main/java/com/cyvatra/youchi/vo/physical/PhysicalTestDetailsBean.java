package com.cyvatra.youchi.vo.physical;

import com.cyvatra.youchi.vo.BaseBean;

/**
 * 试血结果
 */

public class PhysicalTestDetailsBean extends BaseBean<HabitusRecordBean> {
}
