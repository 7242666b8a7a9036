#!/usr/bin/env python3
"""Stand-in for the records backend (Constants.BASE_URL), which can't be reached from here.

POST /records with {"app_id", "table_name", "data"} stores the record in memory and answers
201 with it and a new "id"; a request without an app id or table name gets 400.
GET /records lists what was stored, so tests can see what the app sent.
Listens on 127.0.0.1; the port is the first argument (0 picks a free one) and is printed on start.
"""
import json
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

records = []


class Handler(BaseHTTPRequestHandler):
    def _answer(self, status, body):
        payload = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        if self.path.rstrip("/") != "/records":
            return self._answer(404, {"error": "not found"})
        self._answer(200, records)

    def do_POST(self):
        if self.path.rstrip("/") != "/records":
            return self._answer(404, {"error": "not found"})
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        except ValueError:
            return self._answer(400, {"error": "body is not JSON"})
        if not isinstance(request, dict) or not request.get("app_id") or not request.get("table_name"):
            return self._answer(400, {"error": "app_id and table_name are required"})
        record = {"id": str(uuid.uuid4()), "app_id": request["app_id"],
                  "table_name": request["table_name"], "data": request.get("data") or {}}
        records.append(record)
        self._answer(201, record)

    def log_message(self, format, *args):
        sys.stderr.write("records stub: " + format % args + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
