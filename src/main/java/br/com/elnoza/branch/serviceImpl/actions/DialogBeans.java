package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IArquitecturalActionsCustomPanel;
import br.com.elnoza.core.contextImpl.manager.ContextManager;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JComponent;

/**
 * Acesso aos dialogos e beans a partir do no de dados de um dialogo: o no (ou um ancestral)
 * guarda o LB_WindowId da janela aberta pelo motor de janelas.
 */
public final class DialogBeans {

	private DialogBeans() {
	}

	public static IDataServiceNode toNode(IContextNodeItem node) {
		return node == null ? null : ContextManager.getInstance().getContextItemConverter().convertContextToNode(node);
	}

	public static IDataServiceNode toNode(IContext context) {
		return context == null ? null : toNode(context.getContextRootItem());
	}

	/**
	 * Dialogo da janela do no, subindo pelos nos pais ate achar um com janela.
	 */
	public static IBradescoArquitecturalDialog getDialog(IDataServiceNode node) {
		IDataServiceNode current = node;
		while (current != null) {
			IArquitecturalWindow window = ServiceProvider.getInstance().getWindowEngine().getWindow(current);
			if (window != null) {
				return window.getInternalComponent();
			}
			current = current.isUnchained() ? null : current.getParentNode();
		}
		return null;
	}

	public static BradescoDialog getBradescoDialog(IDataServiceNode node) {
		IBradescoArquitecturalDialog dialog = getDialog(node);
		if (dialog instanceof BradescoDialog) {
			return (BradescoDialog) dialog;
		}
		throw new BradescoBranchException("", "Nenhum dialogo aberto para o no informado");
	}

	/**
	 * Bean do dialogo pelo nome; com customPanel, o bean dentro desse painel.
	 */
	public static JComponent getBean(IDataServiceNode node, String beanName, String customPanel) {
		BradescoDialog dialog = getBradescoDialog(node);
		JComponent bean = customPanel == null ? dialog.getBean(beanName) : dialog.getBean(beanName, customPanel);
		if (bean == null) {
			throw new BradescoBranchException("", "Bean " + beanName + " nao encontrado");
		}
		return bean;
	}

	/**
	 * Atributo booleano: os atributos de IRuntimeModifiableBean (Visible, Enabled, Editable,
	 * Mandatory, Validable, Criptografado) vao aos setters inteiros 0/1; RequestFocus pede o foco;
	 * os demais chamam set + atributo (ou o proprio nome quando comeca em minuscula).
	 */
	public static void setAttribute(Object bean, String property, boolean value) {
		int flag = value ? 1 : 0;
		if (bean instanceof IRuntimeModifiableBean) {
			IRuntimeModifiableBean rm = (IRuntimeModifiableBean) bean;
			if (IArquitecturalActionsCustomPanel.VISIBLE.equals(property)) {
				rm.setComponentVisible(flag);
				return;
			} else if (IArquitecturalActionsCustomPanel.ENABLED.equals(property)) {
				rm.setActivated(flag);
				return;
			} else if (IArquitecturalActionsCustomPanel.EDITABLE.equals(property)) {
				rm.setEditable(flag);
				return;
			} else if (IArquitecturalActionsCustomPanel.MANDATORY.equals(property)) {
				rm.setCompulsory(flag);
				return;
			} else if (IArquitecturalActionsCustomPanel.VALIDABLE.equals(property)) {
				rm.setValidable(flag);
				return;
			} else if (IArquitecturalActionsCustomPanel.CRIPTOGRAFADO.equals(property)) {
				rm.setCriptografado(flag);
				return;
			}
		}
		if (IArquitecturalActionsCustomPanel.REQUEST_FOCUS.equals(property) && bean instanceof Component) {
			if (value) {
				((Component) bean).requestFocusInWindow();
			}
			return;
		}
		String name = methodName(property);
		if (!invoke(bean, name, boolean.class, Boolean.valueOf(value)) && !invoke(bean, name, int.class, Integer.valueOf(flag))
				&& !(value && invoke(bean, name, null, null))) {
			throw new BradescoBranchException("", "Atributo " + property + " nao existe no bean " + bean.getClass().getName());
		}
	}

	/**
	 * Atributo com valor texto: set + atributo (ou o proprio nome) recebendo String, ou int
	 * quando o valor e numerico.
	 */
	public static void setAttribute(Object bean, String property, String value) {
		String name = methodName(property);
		if (invoke(bean, name, String.class, value)) {
			return;
		}
		if (value != null && value.matches("-?\\d+") && invoke(bean, name, int.class, Integer.valueOf(value))) {
			return;
		}
		if (("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value))) {
			setAttribute(bean, property, Boolean.parseBoolean(value));
			return;
		}
		throw new BradescoBranchException("", "Atributo " + property + " nao existe no bean " + bean.getClass().getName());
	}

	/**
	 * Valor do atributo: os atributos de IRuntimeModifiableBean como Boolean, os demais pelo
	 * getter (get ou is + atributo).
	 */
	public static Object getAttribute(Object bean, BeanAttribute attr) {
		if (bean instanceof IRuntimeModifiableBean) {
			IRuntimeModifiableBean rm = (IRuntimeModifiableBean) bean;
			switch (attr) {
			case VISIBLE:
				return Boolean.valueOf(rm.getComponentVisible() == Constants.TRUE);
			case ENABLED:
				return Boolean.valueOf(rm.getActivated() == Constants.TRUE);
			case EDITABLE:
				return Boolean.valueOf(rm.getEditable() == Constants.TRUE);
			case MANDATORY:
				return Boolean.valueOf(rm.getCompulsory() == Constants.TRUE);
			case VALIDABLE:
				return Boolean.valueOf(rm.getValidable() == Constants.TRUE);
			default:
				break;
			}
		}
		for (String prefix : new String[] { "get", "is" }) {
			try {
				return bean.getClass().getMethod(prefix + attr.getAttribute()).invoke(bean);
			} catch (NoSuchMethodException e) {
				// tenta o proximo prefixo
			} catch (Exception e) {
				throw new BradescoBranchException("", "Erro ao ler o atributo " + attr.getAttribute(), e);
			}
		}
		return null;
	}

	private static String methodName(String property) {
		return Character.isLowerCase(property.charAt(0)) ? property : IArquitecturalActionsCustomPanel.SETTER_PREFIX + property;
	}

	/**
	 * Chama o metodo publico de um parametro (ou sem parametro quando type e null); false quando o
	 * bean nao tem o metodo.
	 */
	private static boolean invoke(Object bean, String name, Class<?> type, Object arg) {
		Method m;
		try {
			m = type == null ? bean.getClass().getMethod(name) : bean.getClass().getMethod(name, type);
		} catch (NoSuchMethodException e) {
			return false;
		}
		try {
			if (type == null) {
				m.invoke(bean);
			} else {
				m.invoke(bean, arg);
			}
			return true;
		} catch (Exception e) {
			throw new BradescoBranchException("", "Erro ao alterar o atributo " + name, e);
		}
	}
}
