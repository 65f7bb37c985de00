package br.com.elnoza.core.tip;

/**
 * Dica exibida pelo Framework, preenchida pelos clientes de dicas.
 */
public final class TipImpl implements Tip {

	private static final long serialVersionUID = 1L;

	private long id;
	private String title;
	private String message;
	private long creationDate;
	private long startDate;
	private long endDate;
	private TipStatus status;
	private UserAccessType userAccessType;
	private ExhibitionType exhibitionType;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public TipStatus getStatus() {
		return status;
	}

	public void setStatus(TipStatus status) {
		this.status = status;
	}

	public UserAccessType getUserAccessType() {
		return userAccessType;
	}

	public void setUserAccessType(UserAccessType userAccessType) {
		this.userAccessType = userAccessType;
	}

	public ExhibitionType getExhibitionType() {
		return exhibitionType;
	}

	public void setExhibitionType(ExhibitionType exhibitionType) {
		this.exhibitionType = exhibitionType;
	}

	@Override
	public Tip clone() {
		final TipImpl tip = new TipImpl();
		tip.id = this.id;
		tip.title = this.title;
		tip.message = this.message;
		tip.creationDate = this.creationDate;
		tip.startDate = this.startDate;
		tip.endDate = this.endDate;
		tip.status = this.status;
		tip.userAccessType = this.userAccessType;
		tip.exhibitionType = this.exhibitionType;
		return tip;
	}
}
