package br.com.elnoza.core.print;

import br.com.elnoza.core.util.ArrayUtils;

public enum PrintGraphFormatter {

	/**
	 * Each value is one column byte for toGraph. There are 15 columns here, so the count bytes are
	 * 15 and 0.
	 */
	BBD_LOGO(0,31,21,10,0,0, 248,168,80,0,0, 31,17,14,0);	
	
	static int id = 0;
	
	private final int[] columns;
	
	private PrintGraphFormatter(int... columns) {
		this.columns = columns;
	}

	public  String image() {
		return toGraph(columns);
	}
	
	/**
	 * |        | 00001  | 00001
	 * |        | 00001  | 00001
	 * |        | 00001  | 00001
	 * |'  7'  /| 00001  | 11111
	 * |'  '  '_| 00001  | 11111
	 * |   ,-' '| 00001  | 11001
	 * |xx._____| 00001  | 11111
	 * |##------| 11111  | 00000
	 * |========| 11111  | 11111
	 * |        | 11111  | 00000
	 * |        | 00000  | 11111
	 * |        | 00000  | 10001
	 * |        | 00000  | 01110
	 * Transforma o mapa em uma cadeia binária. Cada valor identificado pelo array columns corresponde
	 * a uma linha de pixels no mapa gráfico. O mapa deverá conter até 8 linhas de pixels nesse caso.
	 * @param graphicMap posição das colunas das barras (horizontais nesse caso) 
	 * @return string binária
	 */
	public static String toGraph(int[] graphicMap) {
		// The output is ESC K (0x1b 0x4b), then the column count as low byte and high byte, then
		// one marker per column. For example, 300 columns give 44 and 1.
		StringBuilder sb = new StringBuilder(PrintFormatterHelper.escape(PrintFormatterHelper.toArray(0x1b, 0x4b)));
		sb.append(PrintFormatterHelper.escape(PrintFormatterHelper.toArray(graphicMap.length % 0x100 /*dez(11110100)/dez(256) resto*/)));		
		sb.append(PrintFormatterHelper.escape(PrintFormatterHelper.toArray(graphicMap.length / 0x100 /*dez(11110100)/dez(256) quociente*/)));		
		for (int element : graphicMap) {
			sb.append(PrintFormatterHelper.escape(PrintFormatterHelper.toArray(element)));
		}
		return sb.toString();
	}
	
	/**
	 * Entrada
	 * boolean[8][9] map = {{true, false, true},{false, true, false},...}
	 * Saída
	 * [000110101]...
	 * @param graphicMap
	 * @return
	 */
	public static String toGraph(boolean[][] graphicMap) {
		StringBuilder sb = new StringBuilder(PrintFormatterHelper.escape(PrintFormatterHelper.toArray(0x1b, 0x4b)));
		// The width is taken from row 0. The map needs at least 8 rows, each at least that long,
		// or indexing throws.
		sb.append(PrintFormatterHelper.escape(PrintFormatterHelper.toArray(graphicMap[0].length % 0x100 /*dez(11110100)/dez(256) resto*/)));		
		sb.append(PrintFormatterHelper.escape(PrintFormatterHelper.toArray(graphicMap[0].length / 0x100 /*dez(11110100)/dez(256) quociente*/)));		
		for (int x = 0; x < graphicMap[0].length; ++x) {
			sb.append(toChar(x, graphicMap));
		}
		return sb.toString();
	}
	
	private static String toChar(int col, boolean[][] map) {
		// Only rows 0 to 7 form the column byte; rows beyond 7 are ignored.
		boolean[] column = new boolean[]{
				map[0][col],map[1][col],map[2][col],map[3][col], map[4][col],
				map[5][col],map[6][col],map[7][col]};
		return PrintFormatterHelper.escape(PrintFormatterHelper.toArray(ArrayUtils.binaryArrayToInt(column)));
	}
	
}
