package br.com.elnoza.core.ws.services;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.ws.GenericWS;
import br.com.elnoza.core.ws.enuns.EnumWebService;

import java.io.IOException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

/**
 * This class updates the date and time under the command of the operating system.<br><br>
 * 
 * The date and time are taken from the Time Web Service; if the access fails, the current local
 * date and time are used.
 */
public class TimeWS extends GenericWS {

	/** Keys and class name used with the time Web Service. */
	private enum EnumTimeWebService {

		/**
		 * A single constant that only holds the key strings and the remote class name; toString
		 * gives the class name for messages.
		 */
		TIME_WEB_SERVICE;

		private final String className = "TimeWebService";

		private final String time = "time";

		private final String timeZoneId = "timeZoneId";

		private EnumTimeWebService() {
		}

		private String getClassName() {
			return className;
		}

		private String getTime() {
			return this.time;
		}

		private String getTimeZoneId() {
			return this.timeZoneId;
		}

		@Override
		public String toString() {
			return className;
		}
	}

	public TimeWS() {
		super();
	}

	/**
	 * Calls the time Web Service and sets the operating system date and time.
	 * 
	 * @throws Exception
	 */
	@Override
	public void callWS() throws Exception {

		// When not connected, only a log entry is written and the system clock is left untouched.
		if (isConnected()) {

			// Any failure in here falls back to setting the clock from the local time. Examples
			// are a remote error, a missing "time" key, fewer than five fields, or a non-numeric
			// field.
			try {
				// Executa o web service e pega o map de retorno
				Map<String, Object> resultMap = executeTimeWS();
				log.write(TimeWS.class, ILogManager.INFO, "Time Web Service executado");

				/* Pega o objeto no map de acordo com a informação solicitada
				 *  time 		- data separada por vírgulas (ano, mês, dia, hora, minuto)
				 *  timeZoneId 	- String
				 */
				if (resultMap != null && !resultMap.isEmpty()) {

					String strCurrentDate = resultMap.get(EnumTimeWebService.TIME_WEB_SERVICE.getTime()).toString();
					LogUtils.debug(this, strCurrentDate);
					String[] formattedDate = strCurrentDate.split(",");

					// The fields go to GregorianCalendar as they are, and its month is 0-based, so
					// a month field of 5 gives June and 0 gives January. Seconds are always zero,
					// and fields after the fifth are ignored.
					Calendar calendar = new GregorianCalendar(
						Integer.parseInt(formattedDate[0]),
						Integer.parseInt(formattedDate[1]),
						Integer.parseInt(formattedDate[2]),
						Integer.parseInt(formattedDate[3]),
						Integer.parseInt(formattedDate[4])
					);

					log.write(
						TimeWS.class,
						ILogManager.INFO,
						"callWS calendar = " + calendar.toString()
					);

					String timeZoneId = (String) resultMap.get(EnumTimeWebService.TIME_WEB_SERVICE.getTimeZoneId());

					// Verifica se o retorno do web service é válido
					if (calendar == null || timeZoneId == null) {
						// calendar is never null at this point, so only a missing timeZoneId
						// throws. The catch below then turns that into the local-time fallback.
						// timeZoneId is not otherwise used.
						throw new IllegalArgumentException(
							"Retorno inválido do " + EnumTimeWebService.TIME_WEB_SERVICE.toString()
						);
					}

					setOperatingSystemTime(calendar);
				} else {
					log.write(TimeWS.class, ILogManager.ERROR, "O Map retornado pelo " +
							"Time Web Service está inválido.");
				}
			} catch (Exception e) {
				LogUtils.error(TimeWS.class, "Erro no acesso ao WebService", e);
				// The fallback takes the machine's own current time, so the clock is rewritten
				// with roughly the value it already has.
				Calendar calendar = Calendar.getInstance(Locale.getDefault());

				setOperatingSystemTime(calendar);
			}

		} else {
			log.write(TimeWS.class, ILogManager.ERROR, "Houve falha na execução, " +
					"porque não foi possível a conexão com o Web Service");
		}
	}

	/**
	 * Invokes the time Web Service.
	 * 
	 * @return the map returned by the Web Service.
	 */
	@SuppressWarnings({ "unchecked" })
	private Map<String, Object> executeTimeWS() throws RemoteException  {

		// Nome da Classe que vai ser invocada net do webService
		Object[] param = { EnumTimeWebService.TIME_WEB_SERVICE.getClassName() };

		// Configura chamada
		call.setOperationName(EnumWebService.GET_WEB_SERVICE.getMethod());
		return (Map<String, Object>) call.invoke(param);
	}

	/**
	 * Define the DateTime of the operating system.
	 * 
	 * @param calendar
	 */
	private void setOperatingSystemTime(Calendar calendar) throws IOException {

		String timePattern = "HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(timePattern);

		// 3 is only the initial capacity, and the builder grows as text is appended.
		StringBuilder cmdTime = new StringBuilder(3);

		// Construção do comando que altera o horário do sistema operacional
		Date time = calendar.getTime();
		// Builds a Windows cmd "time" command, for example "cmd /C time 14:30:00".
		cmdTime.append("cmd /C time ").append(sdf.format(time));

		String datePattern = "dd-MM-yy";
		sdf.applyPattern(datePattern);

		StringBuilder cmdDate = new StringBuilder(3);

		// Construção do comando que altera a data do sistema operacional
		cmdDate.append("cmd /C date ").append(sdf.format(time));

		log.write(TimeWS.class, ILogManager.INFO, "setOperatingSystemTime Time = " + cmdTime.toString());
		log.write(TimeWS.class, ILogManager.INFO, "setOperatingSystemTime Date = " + cmdDate.toString());

		// Fora do Windows o relógio é do sistema operacional (NTP): os comandos só são registrados.
		if (SystemOS.isWindowsOS()) {
			// exec starts the process without waiting for it or reading its output, and the exit
			// status is never checked. The time command is started before the date command.
			Runtime.getRuntime().exec(cmdTime.toString());
			Runtime.getRuntime().exec(cmdDate.toString());
		}
	}
}
