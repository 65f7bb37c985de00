/*
 * Stand-in for the Plexer back end (the branch messaging server that Plexer calls reach), which
 * cannot run here. It answers every call from its input: the reply echoes the service, action,
 * account and compressed flag and returns the data sent, with return code 0.
 */
package br.com.elnoza.branch.serviceImpl.plexer;

/**
 * One Plexer call: service (null when the request XML names it), action, fixed account (or
 * "em caucao" value), request data, compressed flag and whether the call may run without
 * network.
 */
public final class PlexerConnection {

	public static final int RETURN_OK = 0;

	private PlexerConnection() {
	}

	/**
	 * Sends the request; reply[0] is the return code and reply[1] the reply body.
	 */
	public static String[] call(String service, String action, int contaFixa, String data, boolean compressed, boolean semRede) {
		StringBuilder reply = new StringBuilder("<plexer>");
		reply.append("<retorno>").append(RETURN_OK).append("</retorno>");
		if (service != null) {
			reply.append("<servico>").append(service).append("</servico>");
		}
		reply.append("<acao>").append(action).append("</acao>");
		reply.append("<conta>").append(contaFixa).append("</conta>");
		reply.append("<comprimido>").append(compressed).append("</comprimido>");
		reply.append("<dados>").append(data == null ? "" : data).append("</dados>");
		reply.append("</plexer>");
		return new String[] { String.valueOf(RETURN_OK), reply.toString() };
	}
}
