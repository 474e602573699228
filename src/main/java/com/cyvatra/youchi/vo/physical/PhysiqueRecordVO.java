/*
 * Response wrapper that types BaseBean's generic parameter as a single PhysiqueRecordBean.
 */
package com.cyvatra.youchi.vo.physical;

import com.cyvatra.youchi.vo.BaseBean;

public class PhysiqueRecordVO extends BaseBean<PhysiqueRecordBean> {
}
