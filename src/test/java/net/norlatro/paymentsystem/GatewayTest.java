/*
 * Integration tests that drive each transaction type against GatewayStub, started once on a free
 * loopback port, and against small local servers that answer badly or not at all. Helpers log a
 * transaction in with the server's credentials, build a standard sale or refund, and check the
 * status of a processed call. The tests cover approval, refund by cross reference, field errors,
 * expiry, entry point choice by metric, time-outs and the two-step 3-D Secure flow.
 */
package net.norlatro.paymentsystem;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import net.norlatro.common.NullableInt;
import stubs.GatewayStub;

/**
 * Each job through the gateway stand-in, started in-process on a free port.
 */
public class GatewayTest
{
	/**
	 * Shared by all tests; the payments it records stay in memory between tests, so each test
	 * takes its cross references from its own replies.
	 */
	private static GatewayStub gatewayStub;

	@BeforeClass
	public static void startGateway() throws Exception
	{
		// Port 0 lets the system pick a free port, which getURL then reports. The credentials must
		// match those login() sets, or every call gets status 30.
		gatewayStub = new GatewayStub(0, "Merchant-1", "Secret");
	}

	@AfterClass
	public static void stopGateway()
	{
		gatewayStub.stop();
	}

	private static <T extends GatewayTransaction> T login(T transaction)
	{
		transaction.getMerchantAuthentication().setMerchantID("Merchant-1");
		transaction.getMerchantAuthentication().setPassword("Secret");
		return transaction;
	}

	/**
	 * A SALE of 1000 in currency 826 on a card expiring in January of expiryYear. A two-digit year
	 * is read as 2000 plus it, so 99 gives January 2099 and 20 gives January 2020, which is
	 * already past.
	 */
	private static CardDetailsTransaction sale(int expiryYear)
	{
		CardDetailsTransaction transaction = login(new CardDetailsTransaction(RequestTest.entryPoints(gatewayStub.getURL())));
		transaction.getTransactionDetails().getAmount().setValue(1000);
		transaction.getTransactionDetails().getCurrencyCode().setValue(826);
		transaction.getTransactionDetails().getMessageDetails().setTransactionType("SALE");
		transaction.getCardDetails().setCardNumber("4000123456789017");
		transaction.getCardDetails().getExpiryDate().getMonth().setValue(1);
		transaction.getCardDetails().getExpiryDate().getYear().setValue(expiryYear);
		return transaction;
	}

	private static OutTransactionOutputData process(CardDetailsTransaction transaction, int statusCode) throws Exception
	{
		OutCardDetailsTransactionResult result = new OutCardDetailsTransactionResult();
		OutTransactionOutputData outputData = new OutTransactionOutputData();
		// processTransaction returns true whenever a reply came back, even for status 30, so the
		// status is checked on its own.
		assertTrue(transaction.processTransaction(result, outputData));
		assertEquals(statusCode, result.output.getStatusCode());
		return outputData;
	}

	private static CrossReferenceTransaction refund(String crossReference, int amount)
	{
		// No currency or card is set: the refund is matched to the stored sale through the cross
		// reference alone.
		CrossReferenceTransaction transaction = login(new CrossReferenceTransaction(RequestTest.entryPoints(gatewayStub.getURL())));
		transaction.getTransactionDetails().getAmount().setValue(amount);
		transaction.getTransactionDetails().getMessageDetails().setTransactionType("REFUND");
		transaction.getTransactionDetails().getMessageDetails().setCrossReference(crossReference);
		return transaction;
	}

	/** A test-only server that answers every request with status 50, counting the requests. */
	private static HttpServer statusFiftyServer(AtomicInteger requests) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Counts each request so a test can prove whether this entry point was tried at all.
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			byte[] reply = "<soap:Envelope xmlns:soap=\"x\"><soap:Body><GetGatewayEntryPointsResponse><GetGatewayEntryPointsResult><StatusCode>50</StatusCode></GetGatewayEntryPointsResult></GetGatewayEntryPointsResponse></soap:Body></soap:Envelope>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void getGatewayEntryPoints() throws Exception
	{
		OutGetGatewayEntryPointsResult result = new OutGetGatewayEntryPointsResult();
		OutGetGatewayEntryPointsOutputData outputData = new OutGetGatewayEntryPointsOutputData();

		assertTrue(login(new GetGatewayEntryPoints(RequestTest.entryPoints(gatewayStub.getURL()))).processTransaction(result, outputData));
		assertEquals(0, result.output.getStatusCode());
		assertEquals(1, outputData.output.getGatewayEntryPoints().getCount());
		assertEquals(gatewayStub.getURL(), outputData.output.getGatewayEntryPoints().getAt(0).getEntryPointURL());
		assertEquals(100, outputData.output.getGatewayEntryPoints().getAt(0).getMetric());
	}

	@Test
	public void getCardType() throws Exception
	{
		GetCardType getCardType = login(new GetCardType(RequestTest.entryPoints(gatewayStub.getURL())));
		OutGetCardTypeResult result = new OutGetCardTypeResult();
		OutGetCardTypeOutputData outputData = new OutGetCardTypeOutputData();
		// A number starting 54 falls in the 51 to 55 range the gateway classes as MASTERCARD.
		getCardType.setCardNumber("5412345678901232");

		assertTrue(getCardType.processTransaction(result, outputData));
		assertEquals(0, result.output.getStatusCode());
		CardTypeData cardTypeData = outputData.output.getCardTypeData();
		assertEquals("MASTERCARD", cardTypeData.getCardType());
		assertEquals(826, cardTypeData.getIssuer().getISOCode().getValue());
		assertTrue(cardTypeData.getLuhnCheckRequired().getValue());
		assertEquals("IGNORED", cardTypeData.getStartDateStatus());
	}

	@Test
	public void cardDetailsTransactionIsApprovedAndRefundedByCrossReference() throws Exception
	{
		CardDetailsTransaction sale = sale(99);
		// EchoCardType asks the gateway to add card type data to the reply; the leading 4 of the
		// card number makes it VISA.
		sale.getTransactionDetails().getTransactionControl().getEchoCardType().setValue(true);
		TransactionOutputData saleOutput = process(sale, 0).output;
		assertNotNull(saleOutput.getCrossReference());
		assertEquals(6, saleOutput.getAuthCode().length());
		assertEquals("VISA", saleOutput.getCardTypeData().getCardType());

		OutCrossReferenceTransactionResult result = new OutCrossReferenceTransactionResult();
		OutTransactionOutputData outputData = new OutTransactionOutputData();
		// 400 of the 1000 sale is refunded, leaving 600 that later refunds or collections could
		// take.
		assertTrue(refund(saleOutput.getCrossReference(), 400).processTransaction(result, outputData));
		assertEquals(0, result.output.getStatusCode());
		assertNotEquals(saleOutput.getCrossReference(), outputData.output.getCrossReference());
	}

	@Test
	public void missingFieldsGiveTheirErrorMessagesInOrder() throws Exception
	{
		CardDetailsTransaction transaction = login(new CardDetailsTransaction(RequestTest.entryPoints(gatewayStub.getURL())));
		OutCardDetailsTransactionResult result = new OutCardDetailsTransactionResult();

		assertTrue(transaction.processTransaction(result, new OutTransactionOutputData()));
		assertEquals(30, result.output.getStatusCode());
		assertFalse(result.output.getAuthorisationAttempted().getValue());
		// All missing fields are reported together in one reply, not just the first one found.
		assertEquals(4, result.output.getErrorMessages().getCount());
		assertEquals("Amount is missing", result.output.getErrorMessages().getAt(0));
		assertEquals("CurrencyCode is missing", result.output.getErrorMessages().getAt(1));
		assertEquals("CardNumber is missing", result.output.getErrorMessages().getAt(2));
		assertEquals("ExpiryDate is missing", result.output.getErrorMessages().getAt(3));
	}

	@Test
	public void unknownCrossReferenceGivesThirty() throws Exception
	{
		OutCrossReferenceTransactionResult result = new OutCrossReferenceTransactionResult();

		assertTrue(refund("NO-SUCH-REFERENCE", 1).processTransaction(result, new OutTransactionOutputData()));
		// An unknown cross reference is treated as an invalid request, status 30, not as a
		// decline.
		assertEquals(30, result.output.getStatusCode());
	}

	@Test
	public void expiredCardIsDeclined() throws Exception
	{
		// Year 20 means January 2020, in the past, so the card is declined with status 5 rather
		// than rejected with 30.
		process(sale(20), 5);
	}

	@Test
	public void entryPointWhereNothingListensIsPassedOver() throws Exception
	{
		RequestGatewayEntryPointList entryPoints = new RequestGatewayEntryPointList();
		// Lower metrics are tried first: the dead URL at metric 1 fails to connect, and the call
		// then reaches the gateway at metric 2.
		entryPoints.add(gatewayStub.getURL(), 2, 1);
		entryPoints.add(RequestTest.deadURL(), 1, 1);
		OutGetGatewayEntryPointsResult result = new OutGetGatewayEntryPointsResult();

		assertTrue(login(new GetGatewayEntryPoints(entryPoints)).processTransaction(result, new OutGetGatewayEntryPointsOutputData()));
		assertEquals(0, result.output.getStatusCode());
	}

	@Test
	public void statusFiftyMovesOnToTheNextEntryPointByMetric() throws Exception
	{
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = statusFiftyServer(requests);
		try
		{
			RequestGatewayEntryPointList entryPoints = new RequestGatewayEntryPointList();
			entryPoints.add(gatewayStub.getURL(), 2, 1);
			entryPoints.add("http://127.0.0.1:" + server.getAddress().getPort() + "/", 1, 1);
			OutGetGatewayEntryPointsResult result = new OutGetGatewayEntryPointsResult();

			assertTrue(login(new GetGatewayEntryPoints(entryPoints)).processTransaction(result, new OutGetGatewayEntryPointsOutputData()));
			assertEquals(0, result.output.getStatusCode());
			// Exactly one request reached this metric-1 server; after its status 50 the call went
			// on to the gateway, which answered 0.
			assertEquals(1, requests.get());
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void entryPointWithNegativeMetricIsNeverTried() throws Exception
	{
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = statusFiftyServer(requests);
		try
		{
			RequestGatewayEntryPointList entryPoints = new RequestGatewayEntryPointList();
			// A metric of -1 keeps this entry point from ever being tried, so no request reaches
			// the server and there is no reply.
			entryPoints.add("http://127.0.0.1:" + server.getAddress().getPort() + "/", -1, 3);

			assertFalse(login(new GetGatewayEntryPoints(entryPoints)).processTransaction(new OutGetGatewayEntryPointsResult(), new OutGetGatewayEntryPointsOutputData()));
			assertEquals(0, requests.get());
		}
		finally
		{
			server.stop(0);
		}
	}

	/**
	 * The JUnit timeout makes a call that hangs fail the test instead of blocking the run.
	 */
	@Test(timeout = 10000)
	public void timeoutEndsACallThatGetsNoAnswer() throws Exception
	{
		// The socket accepts connections into its backlog but never reads or writes, so the client
		// connects and then waits for an answer that does not come.
		try (ServerSocket silentServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress()))
		{
			NullableInt timeout = new NullableInt();
			timeout.setValue(300);
			// A timeout of 300 is passed to the constructor; the call must end well inside the
			// test's 10000 ms limit, and the transaction keeps the exception that ended it.
			GetGatewayEntryPoints transaction = new GetGatewayEntryPoints(RequestTest.entryPoints("http://127.0.0.1:" + silentServer.getLocalPort() + "/"), 1, timeout);

			assertFalse(transaction.processTransaction(new OutGetGatewayEntryPointsResult(), new OutGetGatewayEntryPointsOutputData()));
			assertTrue(transaction.getLastException() instanceof SocketTimeoutException);
		}
	}

	@Test
	public void threeDSecurePaymentIsCompletedInTwoSteps() throws Exception
	{
		CardDetailsTransaction sale = sale(99);
		// Setting any browser detail puts ThreeDSecureBrowserDetails into the request, which the
		// gateway takes as a 3-D Secure payment: status 3, with a PaREQ, an ACS URL and a cross
		// reference under which the payment waits.
		sale.getTransactionDetails().getThreeDSecureBrowserDetails().setUserAgent("Browser/1.0");
		TransactionOutputData waiting = process(sale, 3).output;
		assertNotNull(waiting.getPaREQ());
		assertEquals(gatewayStub.getURL() + "acs", waiting.getACSURL());

		ThreeDSecureAuthentication authentication = login(new ThreeDSecureAuthentication(RequestTest.entryPoints(gatewayStub.getURL())));
		authentication.setCrossReference(waiting.getCrossReference());
		OutThreeDSecureAuthenticationResult result = new OutThreeDSecureAuthenticationResult();
		OutTransactionOutputData outputData = new OutTransactionOutputData();

		assertTrue(authentication.processTransaction(result, outputData));
		// Without a PaRES the gateway rejects the call with 30 but keeps the payment waiting, so
		// the same cross reference can be tried again.
		assertEquals(30, result.output.getStatusCode());

		// The same transaction, result and output holders are reused; the assertions below read
		// what the second call left in them.
		authentication.setPaRES("PaRES-1");
		assertTrue(authentication.processTransaction(result, outputData));
		assertEquals(0, result.output.getStatusCode());
		assertTrue(result.output.getAuthorisationAttempted().getValue());
		assertNotNull(outputData.output.getAuthCode());
	}
}
