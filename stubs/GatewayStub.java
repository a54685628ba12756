/*
 * GatewayStub: a plain stand-in for the payment gateway's SOAP service, which is a billing service
 * that is not here and is not rebuilt. It listens on 127.0.0.1 only and answers the library's five
 * methods by a few simple rules computed from each request, keeping payments in memory; it is no
 * gateway, checks no real card and moves no money.
 *
 * Run: java stubs/GatewayStub.java [port] [merchantID] [password]
 * (defaults: 8080, TestMerchant, TestPassword)
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class GatewayStub
{
	/** A payment taken, or one waiting for 3-D Secure authentication. */
	private static class Payment
	{
		int amount;
		int left;
		String cardNumber;
	}

	/** What one answer holds: the result, and the inner XML of the output data. */
	private static class Reply
	{
		int statusCode;
		String message;
		List<String> details = new ArrayList<String>();
		Boolean authorisationAttempted;
		StringBuilder outputData = new StringBuilder();

		Reply(int statusCode, String message)
		{
			this.statusCode = statusCode;
			this.message = message;
		}
	}

	private final HttpServer m_server;
	private final String m_merchantID;
	private final String m_password;
	private final Map<String, Payment> m_payments = new HashMap<String, Payment>();
	private final Map<String, Payment> m_waitingPayments = new HashMap<String, Payment>();
	private int m_crossReferenceCount = 0;

	public static void main(String[] args) throws IOException
	{
		GatewayStub gatewayStub = new GatewayStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "TestMerchant", args.length > 2 ? args[2] : "TestPassword");
		System.out.println("Gateway stand-in listening on " + gatewayStub.getURL());
	}

	/** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
	public GatewayStub(int port, String merchantID, String password) throws IOException
	{
		m_merchantID = merchantID;
		m_password = password;
		m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		m_server.createContext("/", this::handle);
		m_server.start();
	}

	public String getURL()
	{
		return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/";
	}

	public void stop()
	{
		m_server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		int httpCode = 200;
		String body;

		try
		{
			Element envelope = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
			Element method = firstChild(child(envelope, "soap:Body"));
			Reply reply = answer(method.getTagName(), firstChild(method));
			String outputName = method.getTagName().startsWith("Get") ? method.getTagName() + "OutputData" : "TransactionOutputData";

			StringBuilder xml = new StringBuilder();
			xml.append('<').append(method.getTagName()).append("Response xmlns=\"").append(escape(method.getAttribute("xmlns"))).append("\">");
			xml.append('<').append(method.getTagName()).append("Result>");
			xml.append("<StatusCode>").append(reply.statusCode).append("</StatusCode>");
			xml.append("<Message>").append(escape(reply.message)).append("</Message>");
			if (reply.authorisationAttempted != null)
				xml.append("<AuthorisationAttempted>").append(reply.authorisationAttempted).append("</AuthorisationAttempted>");
			if (!reply.details.isEmpty())
			{
				xml.append("<ErrorMessages>");
				for (String detail : reply.details)
					xml.append("<MessageDetail><Detail>").append(escape(detail)).append("</Detail></MessageDetail>");
				xml.append("</ErrorMessages>");
			}
			xml.append("</").append(method.getTagName()).append("Result>");
			if (reply.outputData.length() > 0)
				xml.append('<').append(outputName).append('>').append(reply.outputData).append("</").append(outputName).append('>');
			xml.append("</").append(method.getTagName()).append("Response>");
			body = xml.toString();
		}
		catch (Exception exception)
		{
			httpCode = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(exception)) + "</faultstring></soap:Fault>";
		}

		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(httpCode, bytes.length);
		try (OutputStream outputStream = exchange.getResponseBody())
		{
			outputStream.write(bytes);
		}
	}

	/** Applies the rules of the method to the request's message element. */
	private Reply answer(String method, Element message)
	{
		if (!m_merchantID.equals(value(message, "MerchantAuthentication.MerchantID")) || !m_password.equals(value(message, "MerchantAuthentication.Password")))
			return invalid("Invalid merchant details", "MerchantID or Password is not valid");

		switch (method)
		{
		case "GetGatewayEntryPoints":
			Reply reply = new Reply(0, "Request processed");
			reply.outputData.append("<GatewayEntryPoints><GatewayEntryPoint EntryPointURL=\"").append(escape(getURL())).append("\" Metric=\"100\" /></GatewayEntryPoints>");
			return reply;
		case "GetCardType":
			String cardNumber = value(message, "CardNumber");
			if (cardNumber == null || !cardNumber.matches("[0-9]+"))
				return invalid("Invalid card number", "CardNumber is missing or not all digits");
			reply = new Reply(0, "Card type found");
			reply.outputData.append(cardTypeData(cardNumber));
			return reply;
		case "CardDetailsTransaction":
			return cardDetailsTransaction(message);
		case "CrossReferenceTransaction":
			return crossReferenceTransaction(message);
		case "ThreeDSecureAuthentication":
			String crossReference = value(message, "ThreeDSecureInputData.CrossReference");
			Payment payment = crossReference == null ? null : m_waitingPayments.get(crossReference);
			if (payment == null)
				return invalid("Invalid CrossReference", "CrossReference is not waiting for 3-D Secure authentication");
			if (value(message, "ThreeDSecureInputData.PaRES") == null)
				return invalid("Invalid PaRES", "PaRES is missing");
			m_waitingPayments.remove(crossReference);
			return approved(payment);
		default:
			throw new IllegalArgumentException("Unknown method " + method);
		}
	}

	private Reply cardDetailsTransaction(Element message)
	{
		Payment payment = new Payment();
		String amount = value(message, "TransactionDetails.Amount");
		String currencyCode = value(message, "TransactionDetails.CurrencyCode");
		String month = value(message, "CardDetails.ExpiryDate.Month");
		String year = value(message, "CardDetails.ExpiryDate.Year");
		Reply reply = invalid("Invalid request");

		payment.cardNumber = value(message, "CardDetails.CardNumber");
		if (amount == null)
			reply.details.add("Amount is missing");
		if (currencyCode == null)
			reply.details.add("CurrencyCode is missing");
		if (payment.cardNumber == null)
			reply.details.add("CardNumber is missing");
		if (month == null || year == null)
			reply.details.add("ExpiryDate is missing");
		if (!reply.details.isEmpty())
			return reply;
		if (!luhnCheck(payment.cardNumber))
			return invalid("Invalid card number", "CardNumber failed the Luhn check");

		payment.amount = payment.left = Integer.parseInt(amount);
		int expiryYear = Integer.parseInt(year);
		if (YearMonth.of(expiryYear < 100 ? 2000 + expiryYear : expiryYear, Integer.parseInt(month)).isBefore(YearMonth.now()))
		{
			reply = new Reply(5, "Card declined: the card has expired");
			reply.authorisationAttempted = true;
			return reply;
		}

		// A payment that carries the card holder's browser details waits for 3-D Secure.
		if (element(message, "TransactionDetails.ThreeDSecureBrowserDetails") != null)
		{
			String crossReference = newCrossReference();
			m_waitingPayments.put(crossReference, payment);
			reply = new Reply(3, "3D Secure authentication required");
			reply.authorisationAttempted = false;
			String PaREQ = Base64.getEncoder().encodeToString((crossReference + ":" + amount + ":" + currencyCode + ":" + payment.cardNumber.substring(Math.max(0, payment.cardNumber.length() - 4))).getBytes(StandardCharsets.UTF_8));
			reply.outputData.append("<CrossReference>").append(crossReference).append("</CrossReference>");
			reply.outputData.append("<ThreeDSecureOutputData><PaREQ>").append(PaREQ).append("</PaREQ><ACSURL>").append(escape(getURL())).append("acs</ACSURL></ThreeDSecureOutputData>");
			return reply;
		}

		reply = approved(payment);
		if ("true".equals(value(message, "TransactionDetails.TransactionControl.EchoCardType")))
			reply.outputData.append(cardTypeData(payment.cardNumber));
		if ("true".equals(value(message, "TransactionDetails.TransactionControl.EchoAVSCheckResult")))
		{
			String address1 = value(message, "CustomerDetails.BillingAddress.Address1");
			reply.outputData.append("<AddressNumericCheckResult>").append(address1 == null ? "NOT_SUBMITTED" : address1.matches(".*[0-9].*") ? "PASSED" : "FAILED").append("</AddressNumericCheckResult>");
			reply.outputData.append("<PostCodeCheckResult>").append(value(message, "CustomerDetails.BillingAddress.PostCode") == null ? "NOT_SUBMITTED" : "PASSED").append("</PostCodeCheckResult>");
		}
		if ("true".equals(value(message, "TransactionDetails.TransactionControl.EchoCV2CheckResult")))
		{
			String CV2 = value(message, "CardDetails.CV2");
			reply.outputData.append("<CV2CheckResult>").append(CV2 == null ? "NOT_SUBMITTED" : CV2.matches("[0-9]{3,4}") ? "PASSED" : "FAILED").append("</CV2CheckResult>");
		}
		if ("true".equals(value(message, "TransactionDetails.TransactionControl.EchoAmountReceived")))
			reply.outputData.append("<AmountReceived>").append(payment.amount).append("</AmountReceived>");
		return reply;
	}

	private Reply crossReferenceTransaction(Element message)
	{
		String crossReference = value(message, "TransactionDetails.MessageDetails.CrossReference");
		String transactionType = value(message, "TransactionDetails.MessageDetails.TransactionType");
		String amountText = value(message, "TransactionDetails.Amount");
		Payment payment = crossReference == null ? null : m_payments.get(crossReference);

		if (payment == null)
			return invalid("Invalid CrossReference", "CrossReference is not known");

		switch (String.valueOf(transactionType))
		{
		case "REFUND":
		case "COLLECTION":
			int amount = amountText == null ? payment.left : Integer.parseInt(amountText);
			if (amount > payment.left)
				return invalid("Invalid amount", "Amount is more than the " + payment.left + " left to refund or collect");
			payment.left -= amount;
			return approved(null);
		case "VOID":
			m_payments.remove(crossReference);
			return approved(null);
		case "SALE":
			Payment repeatPayment = new Payment();
			repeatPayment.amount = repeatPayment.left = amountText == null ? payment.amount : Integer.parseInt(amountText);
			repeatPayment.cardNumber = payment.cardNumber;
			return approved(repeatPayment);
		default:
			return invalid("Invalid transaction type", "TransactionType must be REFUND, COLLECTION, VOID or SALE");
		}
	}

	/** Status 0 with a new cross reference; a payment given is kept under it. */
	private Reply approved(Payment payment)
	{
		String crossReference = newCrossReference();
		String authCode = String.format("%06d", Math.floorMod(crossReference.hashCode() * 31 + (payment == null ? 0 : payment.amount), 1000000));
		Reply reply = new Reply(0, "AuthCode: " + authCode);

		if (payment != null)
			m_payments.put(crossReference, payment);
		reply.authorisationAttempted = true;
		reply.outputData.append("<CrossReference>").append(crossReference).append("</CrossReference><AuthCode>").append(authCode).append("</AuthCode>");
		return reply;
	}

	private static Reply invalid(String message, String... details)
	{
		Reply reply = new Reply(30, message);
		reply.authorisationAttempted = false;
		reply.details.addAll(List.of(details));
		return reply;
	}

	private String newCrossReference()
	{
		return String.format("STUB%012d", ++m_crossReferenceCount);
	}

	private static String cardTypeData(String cardNumber)
	{
		String cardType = "UNKNOWN";
		if (cardNumber.startsWith("4"))
			cardType = "VISA";
		else if (cardNumber.matches("5[1-5].*"))
			cardType = "MASTERCARD";
		else if (cardNumber.matches("3[47].*"))
			cardType = "AMEX";
		boolean known = !cardType.equals("UNKNOWN");

		return "<CardTypeData><CardType>" + cardType + "</CardType><Issuer ISOCode=\"" + (known ? "826" : "0") + "\">" + (known ? "Stand-in " + cardType + " Issuer" : "Unknown") + "</Issuer><LuhnCheckRequired>" + known + "</LuhnCheckRequired><IssueNumberStatus>IGNORED</IssueNumberStatus><StartDateStatus>IGNORED</StartDateStatus></CardTypeData>";
	}

	private static boolean luhnCheck(String cardNumber)
	{
		int sum = 0;
		if (!cardNumber.matches("[0-9]+"))
			return false;
		for (int count = 0; count < cardNumber.length(); count++)
		{
			int digit = cardNumber.charAt(cardNumber.length() - 1 - count) - '0';
			if (count % 2 == 1)
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/** The element at a dotted path of child names, or null. */
	private static Element element(Element element, String path)
	{
		for (String name : path.split("\\."))
			element = element == null ? null : child(element, name);
		return element;
	}

	/** The value at a dotted path: the last name is an attribute of its parent, else a child's text; null when absent or empty. */
	private static String value(Element element, String path)
	{
		int dot = path.lastIndexOf('.');
		Element parent = dot < 0 ? element : element(element, path.substring(0, dot));
		String name = path.substring(dot + 1);
		if (parent == null)
			return null;
		Element child = child(parent, name);
		String value = parent.hasAttribute(name) ? parent.getAttribute(name) : child == null ? null : child.getTextContent();
		return value == null || value.isEmpty() ? null : value;
	}

	private static Element child(Element element, String name)
	{
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && ((Element) node).getTagName().equals(name))
				return (Element) node;
		}
		return null;
	}

	private static Element firstChild(Element element)
	{
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element)
				return (Element) node;
		}
		return null;
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
