/*
 * The three access rights that an InfoSerializacao permission set can hold.
 */
package br.com.elnoza.core.aq.service.serializacao;

public enum PermissoesSerializacao {
    LER,
    ESCREVER, 
    DELETAR;
}
