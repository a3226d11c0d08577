/*
 * Empty marker class; instances carry no data beyond their type.
 */
package com.lorbetor.app.socket.model;

public class TcpAuthEvent {

}
