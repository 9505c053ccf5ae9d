#!/usr/bin/env python3
"""Stand-in for the update server that LoadAdMob.showPopupUpdate asks: answers GET /a.php?pn=NAME on
127.0.0.1 with one JSON line (status, pn, mess, url) built from updates.json beside this file.
Usage: python3 stubs/update-server.py [PORT]   (default 8080)"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

UPDATES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "updates.json")))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/a.php":
            self.send_error(404)
            return
        pn = parse_qs(url.query).get("pn", [""])[0]
        answer = dict(UPDATES.get(pn, {"status": 0, "mess": "", "url": ""}), pn=pn)
        body = (json.dumps(answer) + "\n").encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
