/*
 * Response with no fields of its own; everything it carries comes from BaseResponse.
 */
package com.calvator.fangtoo.bean;

public class FindPwdResult extends BaseResponse {
    private static final long serialVersionUID = -2822752422165197897L;

}
