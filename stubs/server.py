#!/usr/bin/env python3
"""Stub of the app's server, which can't be had: python3 stubs/server.py PORT [DATA_DIR]
serves on 127.0.0.1 the categories and images/ of DATA_DIR and the work each device saved."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

ROOT = "/touch_on_girl_simulator2020/"
DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
with open(os.path.join(DATA, "categories.json")) as f:
    CATEGORIES = json.load(f)
SAVED = set()  # (device_id, image_name) of the finished pictures


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, kind="application/json"):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        size = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(size).decode()).items()}
        if self.path == ROOT + "service/get_category":
            out = {"status": "1", "data": [{"id": c["id"], "name": c["name"]} for c in CATEGORIES]}
        elif self.path == ROOT + "service/get_category_image":
            found = [c for c in CATEGORIES if c["id"] == form.get("categoryid")]
            out = {"status": "0"} if not found else {"status": "1", "data": [
                {"images": name, "status": "1" if (form.get("device_id"), name) in SAVED else "0"}
                for name in found[0]["images"]]}
        elif self.path == ROOT + "service/save_work":
            SAVED.add((form.get("device_id"), form.get("image_name")))
            out = {"status": "1"}
        else:
            return self.send_error(404)
        self.answer(json.dumps(out).encode())

    def do_GET(self):
        image = os.path.join(DATA, "images", os.path.basename(self.path))
        if self.path == ROOT + "privacy_policy.html":
            self.answer(b"<h1>Privacy Policy</h1>",
                        "text/html")
        elif self.path == ROOT + "images/products/" + os.path.basename(self.path) and os.path.isfile(image):
            with open(image, "rb") as f:
                self.answer(f.read(), "image/png")
        else:
            self.send_error(404)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
