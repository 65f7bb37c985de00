package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.dataservice.formats.DataServiceDateFormat;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.functions.IBeansDateFunctions;
import br.com.elnoza.core.timemanager.TimeManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Datas dos campos de data: o valor do campo no no de dados esta no formato do DataService
 * (dd.MM.yyyy) e "hoje" vem do relogio da estacao.
 */
public class BeansDateFunctions implements IBeansDateFunctions {

	private static final long DAY = 24L * 60 * 60 * 1000;

	private static Calendar today() {
		Calendar c = ((TimeManager) TimeManager.getInstance()).getCurrentCalendar();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private static ISimpleObject field(IDataServiceNode node, String idCampo) {
		ISimpleObject field = node.getSimpleObject(idCampo);
		if (field == null) {
			field = node.addSimpleObject(idCampo);
		}
		return field;
	}

	public void setCurrentDayToBean(IDataServiceNode dataServiceNode, String idCampo) {
		field(dataServiceNode, idCampo).setValue(new DataServiceDateFormat().format(today().getTime()));
	}

	/**
	 * Null quando o campo esta vazio ou nao e uma data.
	 */
	public Date getDateFromBean(IDataServiceNode dataServiceNode, String idCampo) {
		ISimpleObject field = dataServiceNode.getSimpleObject(idCampo);
		if (field == null || field.getValue() == null || field.getValue().trim().length() == 0) {
			return null;
		}
		try {
			return new DataServiceDateFormat().parse(field.getValue().trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Um campo vazio ou sem data valida nao tem contagem de dias: e recusado com
	 * BradescoBranchException, como as acoes recusam um valor invalido.
	 */
	public int getDaysFromToday(IDataServiceNode dataServiceNode, String idCampo, boolean subtrairDia) {
		Date date = getDateFromBean(dataServiceNode, idCampo);
		if (date == null) {
			throw new BradescoBranchException("", "Data invalida no campo " + idCampo);
		}
		return getDaysFromToday(date, subtrairDia);
	}

	/**
	 * Dias de hoje ate a data (negativo quando ja passou); com subtrairDia, um a menos.
	 */
	public int getDaysFromToday(Date dataLimite, boolean subtrairDia) {
		Calendar limit = Calendar.getInstance();
		limit.setTime(dataLimite);
		limit.set(Calendar.HOUR_OF_DAY, 0);
		limit.set(Calendar.MINUTE, 0);
		limit.set(Calendar.SECOND, 0);
		limit.set(Calendar.MILLISECOND, 0);
		Calendar today = today();
		long offset = limit.get(Calendar.DST_OFFSET) - today.get(Calendar.DST_OFFSET);
		int days = (int) Math.round((limit.getTimeInMillis() - today.getTimeInMillis() + offset) / (double) DAY);
		return subtrairDia ? days - 1 : days;
	}

	public boolean isBeforeToday(IDataServiceNode dataServiceNode, String idCampo) {
		Date date = getDateFromBean(dataServiceNode, idCampo);
		return date != null && isBeforeToday(date);
	}

	public boolean isBeforeToday(Date data) {
		return data.before(today().getTime());
	}

	/**
	 * "2024-05-17-10.30.15.000000" da "10:30".
	 */
	public String getTimeFromDB2Timestamp(String timeStamp) {
		if (timeStamp == null || timeStamp.length() < 16) {
			return null;
		}
		return timeStamp.substring(11, 16).replace('.', ':');
	}

	/**
	 * O valor do campo, so com os digitos (ddMMyyyy), precisa ser uma data do calendario
	 * gregoriano.
	 * 
	 * @throws NumberFormatException
	 *             quando o valor nao e numerico
	 */
	public boolean isDateValidFromBean(IDataServiceNode nomeDataService, String aAnoMesDia) throws BradescoBranchException {
		ISimpleObject field = nomeDataService.getSimpleObject(aAnoMesDia);
		String value = field == null || field.getValue() == null ? "" : field.getValue().replaceAll("[./\\-]", "");
		if (!value.matches("\\d+")) {
			throw new NumberFormatException("Data nao numerica: " + value);
		}
		SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
		format.setLenient(false);
		try {
			return value.length() == 8 && format.parse(value) != null;
		} catch (ParseException e) {
			return false;
		}
	}

	public void setCurrentDayToBean(IContextNodeItem contextNodeItem, String idCampo) {
		setCurrentDayToBean(DialogBeans.toNode(contextNodeItem), idCampo);
	}

	public Date getDateFromBean(IContextNodeItem contextNodeItem, String idCampo) {
		return getDateFromBean(DialogBeans.toNode(contextNodeItem), idCampo);
	}

	public int getDaysFromToday(IContextNodeItem contextNodeItem, String idCampo, boolean subtrairDia) {
		return getDaysFromToday(DialogBeans.toNode(contextNodeItem), idCampo, subtrairDia);
	}

	public boolean isBeforeToday(IContextNodeItem contextNodeItem, String idCampo) {
		return isBeforeToday(DialogBeans.toNode(contextNodeItem), idCampo);
	}

	public boolean isDateValidFromBean(IContextNodeItem contextNodeItem, String aAnoMesDia) throws BradescoBranchException {
		return isDateValidFromBean(DialogBeans.toNode(contextNodeItem), aAnoMesDia);
	}
}
