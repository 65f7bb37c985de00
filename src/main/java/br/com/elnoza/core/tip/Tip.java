/*
 * Describes a tip as a serializable bean: id, title, message, three long date fields, status, user
 * access type and exhibition type.
 */
package br.com.elnoza.core.tip;

import java.io.Serializable;

public interface Tip extends Serializable {

	public long getId();
	
	public void setId(long id);
	
	public String getTitle();

	public void setTitle(String title);

	public String getMessage();

	public void setMessage(String message);

	public long getCreationDate();
	
	public void setCreationDate(long creationDate);

	public long getStartDate();
	
	public void setStartDate(long startDate);

	public long getEndDate();

	public void setEndDate(long endDate);

	public TipStatus getStatus();
	
	public void setStatus(TipStatus status);
	
	public UserAccessType getUserAccessType();
	
	public void setUserAccessType(UserAccessType userAccessType);

	public ExhibitionType getExhibitionType();
	
	public void setExhibitionType(ExhibitionType exhibitionType);
	
	/**
	 * TipIterator hands out the results of this method rather than the instances it keeps in its
	 * list.
	 */
	public Tip clone();
}
