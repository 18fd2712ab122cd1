/*
 * Drives a_2 with stub e implementations that either return a fixed answer or throw a given
 * IOException, and records which Recorder callback fires. The session call (the Context overload)
 * is expected to report an empty or "false" answer through the g callback and pass other answers
 * on as text. The graph call is expected to pass every answer on. Each exception is expected to
 * reach the overload for its exact type, with the state argument handed back unchanged.
 */
package com.facebook.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RunnerCallbackTest {

	@Test
	public void emptyOrFalseSessionAnswerIsReportedAsAnError() throws Exception {
		for (String answer : new String[] { "", "false" }) {
			Recorder r = new Recorder();
			new a_2(answering(answer)).a((Context) null, r, "state");
			// The message argument labels the assertion with the answer that was tried.
			assertTrue(answer, r.await() instanceof g);
			assertEquals("state", r.state);
		}
	}

	@Test
	public void otherAnswersArePassedOn() throws Exception {
		Recorder session = new Recorder();
		new a_2(answering("true")).a((Context) null, session, "s1");
		assertEquals("true", session.await());
		assertEquals("s1", session.state);

		// a graph request passes every answer on, "false" included
		Recorder graph = new Recorder();
		new a_2(answering("false")).a("me", (Bundle) null, "GET", graph, "s2");
		assertEquals("false", graph.await());
		assertEquals("s2", graph.state);
	}

	@Test
	public void eachFailureReachesItsOwnCallback() throws Exception {
		IOException[] failures = { new IOException("io"), new FileNotFoundException("missing"),
				new MalformedURLException("bad url") };
		for (IOException failure : failures) {
			Recorder session = new Recorder();
			new a_2(failing(failure)).a((Context) null, session, "s");
			assertEquals(failure, session.await());
			// Compares the exact class, so a FileNotFoundException delivered through the
			// IOException overload would fail.
			assertEquals(failure.getClass(), session.callback);
			Recorder graph = new Recorder();
			// The graph call here is the three-argument form without an HTTP method, unlike the
			// five-argument call in the test above.
			new a_2(failing(failure)).a("me", (Bundle) null, graph);
			assertEquals(failure, graph.await());
			assertEquals(failure.getClass(), graph.callback);
		}
	}

	private static e failing(final IOException failure) {
		return new e() {
			@Override
			public String b(Context context) throws IOException {
				throw failure;
			}

			@Override
			public String b(String graphPath, Bundle parameters, String httpMethod) throws IOException {
				throw failure;
			}
		};
	}

	private static e answering(final String answer) {
		return new e() {
			@Override
			public String b(Context context) {
				return answer;
			}

			@Override
			public String b(String graphPath, Bundle parameters, String httpMethod) {
				return answer;
			}
		};
	}

	/** Keeps the one callback a request gets. */
	private static class Recorder implements a_2.a_3 {
		/**
		 * Counts down at the first callback, so await blocks until some callback has fired.
		 */
		private final CountDownLatch done = new CountDownLatch(1);
		private Object result;
		Object state;

		/** The type of the callback that fired. */
		Class<?> callback;

		public void a(String response, Object s) { callback = String.class; keep(response, s); }
		public void a(IOException e, Object s) { callback = IOException.class; keep(e, s); }
		public void a(FileNotFoundException e, Object s) { callback = FileNotFoundException.class; keep(e, s); }
		public void a(MalformedURLException e, Object s) { callback = MalformedURLException.class; keep(e, s); }
		public void a(g error, Object s) { callback = g.class; keep(error, s); }

		private void keep(Object r, Object s) {
			result = r;
			state = s;
			done.countDown();
		}

		Object await() throws InterruptedException {
			// Fails the test if no callback fires within five seconds, instead of waiting forever.
			assertTrue(done.await(5, TimeUnit.SECONDS));
			return result;
		}
	}
}
