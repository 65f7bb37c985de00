package br.com.elnoza.core.ui.beans.helper;

/**
 * Classe utilitária usada para informar ao combo duas informações,
 * uma para a exibição no combo (descVisible) e outra para retornar ao usuário
 * mediante a seleção (objOculto);
 */
public class BradescoObjectToString
{
	
	/**
	 * Descrição visível.
	 */
	private String descVisible;
	
	/**
	 * Isso é o que será retornado ao usuário mediante a seleção.
	 */
	private Object objOculto;

	/**
	 * Indica se o objeto oculto deve ser exibido no lugar da descrição.
	 */
	private boolean objVisible;

	/**
	 * Constroi o objeto.
	 * 
	 * @param descVis descVis
	 * @param objHide objHide
	 */
	public BradescoObjectToString(final String descVis, final Object objHide)
	{
		// objVisible starts false, so toString shows descVisible until setObjVisible(true) is
		// called.
		descVisible = descVis;
		objOculto = objHide;
	}

	/**
	 * Coleta descVisible.
	 * 
	 * @return descVisible
	 */
	public String getDescVisible()
	{
		return descVisible;
	}

	/**
	 * atribui descVisible.
	 * 
	 * @param descVis descVis
	 */
	public void setDescVisible(final String descVis)
	{
		descVisible = descVis;
	}

	/**
	 * Coleta objOculto.
	 * 
	 * @return objOculto
	 */
	public Object getObjOculto()
	{
		return objOculto;
	}

	/**
	 * atribui objOculto.
	 * 
	 * @param objHide objHide
	 */
	public void setObjOculto(final Object objHide)
	{
		objOculto = objHide;
	}

	/**
	 * atribui objVisible.
	 * 
	 * @param objVis objVis
	 */
	public void setObjVisible(final boolean objVis)
	{
		objVisible = objVis;
	}

	/**
	 * informa String.
	 * 
	 * @return retorno
	 */
	@Override
	public String toString()
	{
		String retorno;
		if (objVisible == true)
		{
			// When objVisible is true, a null objOculto is shown as "null".
			retorno = "" + objOculto;
		}
		else
		{
			// Returns null when no description was set.
			retorno = descVisible;
		}
		return retorno;
	}
}
