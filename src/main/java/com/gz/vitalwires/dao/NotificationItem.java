package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown =true)
public class NotificationItem implements Comparable<NotificationItem>
{

	/**
	 * FORMAT parses incoming dates. FORMAT1 formats them for display, with a month name from the
	 * default locale.
	 */
	String FORMAT = "yyyy-MM-dd HH:mm:ss";
	String FORMAT1 = "dd-MMM-yyyy hh:mm:ss";
	private int id = 0;
	private String msgTitle;
	private String message;
	private Date creationDate;


	/**
	 * This constructor leaves creationDate null until setCreationDate is called. Both
	 * getStringCreationDate and compareTo rely on it.
	 */
	public NotificationItem ( )
	{

	}


	public Date getCreationDate ( )
	{

		return creationDate;
	}


	public int getId ( )
	{

		return id;
	}


	public String getMessage ( )
	{

		return message;
	}


	public String getMsgTitle ( )
	{

		return msgTitle;
	}


	public String getStringCreationDate ( )
	{

		SimpleDateFormat df = new SimpleDateFormat( FORMAT1 );
		return df.format( creationDate );
	}


	public void setCreationDate ( String creationDate )
	{

		// A null, empty or unparsable string falls back to the current time, so creationDate is
		// never null afterwards.
		if ( creationDate != null && creationDate.length( ) > 0 )
		{
			// A new formatter is made per call because SimpleDateFormat is not thread-safe.
			SimpleDateFormat df =
				new SimpleDateFormat( FORMAT );
			try
			{
				setCreationDate( df.parse( creationDate ) );
			}
			catch ( ParseException e )
			{
				setCreationDate( new Date( ) );
			}
		}
		else
		{
			setCreationDate( new Date( ) );
		}
	}


	public void setId ( int id )
	{

		this.id = id;
	}


	public void setMessage ( String message )
	{

		// Both null and the literal text "null" are ignored, and the previous message is kept.
		if ( message != null && ! message.trim( ).equals( "null" ) )
			this.message = message;
	}


	public void setMsgTitle ( String msgTitle )
	{

		this.msgTitle = msgTitle;
	}


	// Newest first
	@Override
	public int compareTo ( NotificationItem another )
	{

		// Negating the result reverses Date's natural order, so a later date sorts first.
		return this.creationDate.compareTo( another.getCreationDate( ) ) * - 1;
	}


	/**
	 * Notification item constructor; falls back to the current date when
	 * the creation date is empty or cannot be parsed.
	 */
	public NotificationItem ( int id, String msgTitle, String message, String creationDate )
	{

		this.id = id;
		this.msgTitle = msgTitle;
		// The message is stored as given here, without setMessage's filtering.
		this.message = message;
		// creationDate must not be null here.
		if ( creationDate.length( ) > 0 )
		{
			SimpleDateFormat df =
				new SimpleDateFormat( FORMAT );
			try
			{
				setCreationDate( df.parse( creationDate ) );
			}
			catch ( ParseException e )
			{
				setCreationDate( new Date( ) );
			}
		}
		else
		{
			setCreationDate( new Date( ) );
		}

	}


	private void setCreationDate ( Date creationDate )
	{

		this.creationDate = creationDate;
	}

}
