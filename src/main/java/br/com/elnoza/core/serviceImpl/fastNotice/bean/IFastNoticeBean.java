/*
 * Notice that the dialog engine pages through, counts by type and runs operations for.
 */
package br.com.elnoza.core.serviceImpl.fastNotice.bean;

public interface IFastNoticeBean {

	public String getName();

	public String getDescription();

	public String getOperationName();

	public String getType();

	public void setType(String type);
}
